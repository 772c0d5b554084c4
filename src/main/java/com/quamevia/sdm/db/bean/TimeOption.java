/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class TimeOption implements Serializable {

	private static final long serialVersionUID = -701211329079010970L;

}
