/*
 * Serializable holder for one index column name, which stays null until setColName is called.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

/**
 * 表的索引列
 */
public class IndexBean implements Serializable {

	private static final long serialVersionUID = 2870351963224081775L;

	private String colName;

	public String getColName() {
		return colName;
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

}
