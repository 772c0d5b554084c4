/*
 * Stores the path of one backup file and renders it, together with the add time, as a log line.
 */
package com.quamevia.sdm.db.bean;

public class BackUpInfo extends AbstractBean{

	private static final long serialVersionUID = -7632599506686389542L;

	/**
	 * Not final, so reassigning it changes the table name for every user of the class.
	 */
	public static String TABLE_NAME = "backup_info";

	private String backUpPath;//备份文件路径

	public static String BACKUP_PATH = "backUpPath";

	public BackUpInfo() {
		super();
	}

	/**
	 * 备份信息
	 * @param backUpPath
	 */
	public BackUpInfo(String backUpPath) {
		super();
		this.backUpPath = backUpPath;
	}


	public String getBackUpPath() {
		return backUpPath;
	}

	public void setBackUpPath(String backUpPath) {
		this.backUpPath = backUpPath;
	}

	@Override
	public String toLogString() {
		String str = "[备份信息：%s, %s";
		// Produces "[备份信息：<path>, <addTime> ]". A null path prints as "null".
		String result = String.format(str, backUpPath, getAddTime());
		result += " ]";
		return result;
	}

}
