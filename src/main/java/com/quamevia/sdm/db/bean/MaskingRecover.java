/*
 * Pairs the database that masked data flows back into with the DBMaskingResult for it; either
 * constructor may leave fields null, and nothing is checked.
 */
package com.quamevia.sdm.db.bean;

public class MaskingRecover {

	/**
	 * 回流的数据库信息
	 */
	private Database recoverDb;

	/**
	 * 脱敏结果
	 */
	private DBMaskingResult result;

	public MaskingRecover() {
		super();
	}

	public MaskingRecover(Database recoverDb, DBMaskingResult result) {
		super();
		this.recoverDb = recoverDb;
		this.result = result;
	}

	public Database getRecoverDb() {
		return recoverDb;
	}

	public void setRecoverDb(Database recoverDb) {
		this.recoverDb = recoverDb;
	}

	public DBMaskingResult getResult() {
		return result;
	}

	public void setResult(DBMaskingResult result) {
		this.result = result;
	}

}
