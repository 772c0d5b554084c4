/*
 * Holds, for one ddmId and userKey, a list of table names and a map from string keys to lists of
 * BasicTactics, stored in "ddm_tactics"; DDMID and USERKEY are the property keys for those two
 * ids.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DdmTactics extends AbstractBean {
	private static final long serialVersionUID = 5112980254758424044L;
	
	public static String TABLE_NAME = "ddm_tactics";
	public static String DDMID = "ddmId";
	public static String USERKEY = "userKey";
	
	private String ddmId;
	private String userKey;
	/**
	 * Both collections start empty rather than null, so they can be filled in place through their
	 * getters.
	 */
	private List<String> tacticsTables = new ArrayList<String>();
	private Map<String, List<BasicTactics>> tactics = new HashMap<String, List<BasicTactics>>();
	
	public DdmTactics() {

	}


	public String getUserKey() {
		return userKey;
	}


	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getDdmId() {
		return ddmId;
	}
	
	public void setDdmId(String ddmId) {
		this.ddmId = ddmId;
	}

	public List<String> getTacticsTables() {
		return tacticsTables;
	}

	public void setTacticsTables(List<String> tacticsTables) {
		this.tacticsTables = tacticsTables;
	}

	public Map<String, List<BasicTactics>> getTactics() {
		return tactics;
	}

	public void setTactics(Map<String, List<BasicTactics>> tactics) {
		this.tactics = tactics;
	}
	
	@Override
	public String toLogString() {
		return "";
	}
}
