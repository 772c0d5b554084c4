/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class DBIdentifyTableRowData implements Serializable {

	private static final long serialVersionUID = 8622365483949050373L;

}
