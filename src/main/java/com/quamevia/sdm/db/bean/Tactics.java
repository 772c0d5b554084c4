/*
 * Subclass of AbstractBean that adds only its own serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

public class Tactics extends AbstractBean {

	private static final long serialVersionUID = -8824251832812089948L;

}
