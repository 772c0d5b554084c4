/*
 * Holds the row results for one table. The list starts empty, so rows can be added without setting
 * it first.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.List;

public class DBIdentifyTableData {
	private List<DBIdentifyTableRowData> rowDatas = new ArrayList<>();

	public List<DBIdentifyTableRowData> getRowDatas() {
		return rowDatas;
	}

	public void setRowDatas(List<DBIdentifyTableRowData> rowDatas) {
		// Replaces the list entirely; a null argument makes the getter return null.
		this.rowDatas = rowDatas;
	}
}
