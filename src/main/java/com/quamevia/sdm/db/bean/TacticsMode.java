/*
 * Named template that ties a Source to an initially empty list of TacticsTables. TABLE_NAME and
 * the other constants give its storage table and property names, and toLogString renders the name
 * for logs.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.List;

public class TacticsMode extends AbstractBean {
	
	private static final long serialVersionUID = -2326420934568983512L;
	public static String TABLE_NAME = "tactics_mode";
	public static String NAME = "name";
	public static String SOURCE = "source";
	
	private String name;
	private Source source;
	private List<TacticsTables> tacticsTables = new ArrayList<>(); // 表
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Source getSource() {
		return source;
	}
	public void setSource(Source source) {
		this.source = source;
	}
	public List<TacticsTables> getTacticsTables() {
		return tacticsTables;
	}
	public void setTacticsTables(List<TacticsTables> tacticsTables) {
		this.tacticsTables = tacticsTables;
	}
	@Override
	public String toLogString() {
		// Produces text such as "[策略模板, 名称：x]"; a null name appears as "null".
		return String.format("[策略模板, 名称：%s]", name);
	}
}
