/*
 * Carries a named pairing of a source and a target Database, each also kept by id, plus the list
 * of TacticsTables. The static constants hold property names, presumably for lookups. The setters
 * keep each Database and its id string separately, so setting one does not update the other.
 */
package com.quamevia.sdm.db.bean;

import java.util.List;

public class TacticsInfoBean extends AbstractBean {
	
	private static final long serialVersionUID = -2782023114864063128L;
	/**
	 * Each constant's value is the exact name of the matching field, so it can be used as a
	 * property key.
	 */
	public static final String NAME = "name";
	public static final String DATABASEID = "databaseId";
	public static final String TARGETDATABASEID = "targetDatabaseId";
	public static final String TACTICS = "tactics";
	
	private String name;
	private Database database;
	private String databaseId;
	private Database targetDatabase;
	private String targetDatabaseId;
	/**
	 * Stays null until setTactics is called, unlike the initialised lists in the other beans.
	 */
	private List<TacticsTables> tactics;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Database getDatabase() {
		return database;
	}
	public void setDatabase(Database database) {
		this.database = database;
	}
	public Database getTargetDatabase() {
		return targetDatabase;
	}
	public void setTargetDatabase(Database targetDatabase) {
		this.targetDatabase = targetDatabase;
	}
	public List<TacticsTables> getTactics() {
		return tactics;
	}
	public void setTactics(List<TacticsTables> tactics) {
		this.tactics = tactics;
	}
	public String getDatabaseId() {
		return databaseId;
	}
	public void setDatabaseId(String databaseId) {
		this.databaseId = databaseId;
	}
	public String getTargetDatabaseId() {
		return targetDatabaseId;
	}
	public void setTargetDatabaseId(String targetDatabaseId) {
		this.targetDatabaseId = targetDatabaseId;
	}
}
