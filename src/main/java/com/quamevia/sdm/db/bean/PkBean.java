/*
 * Serializable holder for one primary-key column name, which stays null until setColName is
 * called.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

/**
 * 表的主键列
 */
public class PkBean implements Serializable {

	private static final long serialVersionUID = -6301927384466529107L;

	private String colName;

	public String getColName() {
		return colName;
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

}
