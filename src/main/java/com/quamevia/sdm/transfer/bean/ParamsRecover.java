/*
 * Bundles what a recovery run needs: the database to restore into, the tactics tables to recover
 * and a file path. It can be built empty and filled through setters, or built in one step through
 * the three-argument constructor.
 */
package com.quamevia.sdm.transfer.bean;

import com.quamevia.sdm.db.bean.Database;
import com.quamevia.sdm.db.bean.TacticsTables;

import java.io.Serializable;
import java.util.List;

public class ParamsRecover implements Serializable {

	private static final long serialVersionUID = 628659493567959828L;
	private Database recoverDb;
	/**
	 * Stores the caller's list reference directly, so later changes the caller makes to that list
	 * also show up here.
	 */
	private List<TacticsTables> recoverTables;
	private String recoverFilePath;

	public ParamsRecover() {
		super();
	}

	/**
	 * Assigns all three fields as given; null values are accepted and stored as they are.
	 */
	public ParamsRecover(Database recoverDb, List<TacticsTables> recoverTables, String recoverFilePath) {
		super();
		this.recoverDb = recoverDb;
		this.recoverTables = recoverTables;
		this.recoverFilePath = recoverFilePath;
	}

	public Database getRecoverDb() {
		return recoverDb;
	}

	public void setRecoverDb(Database recoverDb) {
		this.recoverDb = recoverDb;
	}

	public List<TacticsTables> getRecoverTables() {
		return recoverTables;
	}

	public void setRecoverTables(List<TacticsTables> recoverTables) {
		this.recoverTables = recoverTables;
	}

	public String getRecoverFilePath() {
		return recoverFilePath;
	}

	public void setRecoverFilePath(String recoverFilePath) {
		this.recoverFilePath = recoverFilePath;
	}

}
