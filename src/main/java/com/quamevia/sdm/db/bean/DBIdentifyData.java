/*
 * Holds the table-level results of one identification run as a list. The list stays null until it
 * is set.
 */
package com.quamevia.sdm.db.bean;

import java.util.List;

public class DBIdentifyData {
	private List<DBIdentifyTableData> tabledDatas;

	public List<DBIdentifyTableData> getTabledDatas() {
		return tabledDatas;
	}

	public void setTabledDatas(List<DBIdentifyTableData> tabledDatas) {
		this.tabledDatas = tabledDatas;
	} 
}
