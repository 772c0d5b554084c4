/*
 * Subclass of AbstractBean that adds only its own serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

public class Source extends AbstractBean {

	private static final long serialVersionUID = -3104412052075075003L;

}
