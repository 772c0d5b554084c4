/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class TacticsUser implements Serializable {

	private static final long serialVersionUID = 8710102507264258731L;

}
