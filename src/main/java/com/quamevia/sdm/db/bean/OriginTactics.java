/*
 * Groups privacy tactics of one type: a map from string keys to lists of BasicTactics, a flat list
 * of file-level tactics and a list of TacticsTables. All three collections start empty, so the
 * getters return non-null unless a setter is passed null.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OriginTactics {

	/**
	 * 隐私保护方法类型
	 */
	private int type;

	/**
	 * 表级别策略
	 */
	private Map<String, List<BasicTactics>> tabelTactics = new HashMap<>();

	/**
	 * 文件级别的策略
	 */
	private List<BasicTactics> fileTactics = new ArrayList<>();

	private List<TacticsTables> tables = new ArrayList<>();

	public List<TacticsTables> getTables() {
		return tables;
	}

	public void setTables(List<TacticsTables> tables) {
		this.tables = tables;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns the live map, so callers can add entries to it directly.
	 */
	public Map<String, List<BasicTactics>> getTabelTactics() {
		return tabelTactics;
	}

	public void setTabelTactics(Map<String, List<BasicTactics>> tabelTactics) {
		this.tabelTactics = tabelTactics;
	}

	public List<BasicTactics> getFileTactics() {
		return fileTactics;
	}

	public void setFileTactics(List<BasicTactics> fileTactics) {
		this.fileTactics = fileTactics;
	}
}
