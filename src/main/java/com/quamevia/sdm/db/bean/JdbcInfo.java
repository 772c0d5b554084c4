/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class JdbcInfo implements Serializable {

	private static final long serialVersionUID = -772229036683361306L;

}
