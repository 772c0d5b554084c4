/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class FileProperty implements Serializable {

	private static final long serialVersionUID = -5508586197544995875L;

}
