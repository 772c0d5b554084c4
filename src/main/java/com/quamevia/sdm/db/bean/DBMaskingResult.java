/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class DBMaskingResult implements Serializable {

	private static final long serialVersionUID = 1413129938535148730L;

}
