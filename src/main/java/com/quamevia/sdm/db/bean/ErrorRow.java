/*
 * Records one error row, stored in "error_row": the table name, a column index, the row and an
 * error message, all kept as strings; the static strings are their property keys.
 */
package com.quamevia.sdm.db.bean;

public class ErrorRow extends AbstractBean {
	private static final long serialVersionUID = 6300667350736522808L;
	public static String TABLE_NAME ="error_row";
	public static String TABLENAME = "tableName";
	public static String COLINDEX = "colIndex";
	public static String ROW = "row";
	public static String ERRORMSG = "errorMsg";
	
	private String tableName;
	private String colIndex;
	private String row;
	private String errorMsg;
	
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getColIndex() {
		return colIndex;
	}
	public void setColIndex(String colIndex) {
		this.colIndex = colIndex;
	}
	public String getRow() {
		return row;
	}
	public void setRow(String row) {
		this.row = row;
	}
}
