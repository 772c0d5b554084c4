/*
 * Subclass of AbstractBean that adds only its own serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

public class SystemUser extends AbstractBean {

	private static final long serialVersionUID = -8086198543044553032L;

}
