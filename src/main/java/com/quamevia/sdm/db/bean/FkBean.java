/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class FkBean implements Serializable {

	private static final long serialVersionUID = -4969387189363815934L;

}
