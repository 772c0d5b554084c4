/*
 * Adds nothing to TacticsTables except its own static TABLE_NAME, DBMID and INDEX, which hide the
 * parent's constants when named through this class.
 */
package com.quamevia.sdm.db.bean;

public class TacticsTablesRecord extends TacticsTables {
	
	private static final long serialVersionUID = 8406739569195496385L;
	public static String TABLE_NAME = "tactics_tables_record";
	public static String DBMID = "dbmId";
	public static String INDEX = "index";
}
