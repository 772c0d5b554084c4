/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class FileMaskResult implements Serializable {

	private static final long serialVersionUID = 5223598029772985132L;

}
