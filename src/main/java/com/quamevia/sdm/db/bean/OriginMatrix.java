/*
 * Stores a named char matrix under the table name origin_matrix, with NAME matching the name
 * field; the one-argument constructor sets only the name and leaves keytable null.
 */
package com.quamevia.sdm.db.bean;

/**
 * 矩阵
 * 
 * 
 */
public class OriginMatrix extends AbstractBean {

	private static final long serialVersionUID = -1358867001811239402L;

	public static String TABLE_NAME = "origin_matrix";

	/** 名称 */
	public static String NAME = "name";

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 秘钥矩阵
	 */
	private char[][] keytable;

	public OriginMatrix() {
		super();
	}

	public OriginMatrix(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public char[][] getKeytable() {
		return keytable;
	}

	public void setKeytable(char[][] keytable) {
		this.keytable = keytable;
	}

}
