/*
 * Subclass of AbstractBean that adds only its own serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

public class Target extends AbstractBean {

	private static final long serialVersionUID = -2595631705256770636L;

}
