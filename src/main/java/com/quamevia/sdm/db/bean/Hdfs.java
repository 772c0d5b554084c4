/*
 * Describes an HDFS location with its file type, separator and user, and converts them into a
 * Database bean whose params say where and how to write.
 */
package com.quamevia.sdm.db.bean;

import com.quamevia.sdm.transfer.bean.DesParamsConstant;

import java.util.HashMap;
import java.util.Map;

public class Hdfs extends SourceBean {

	private static final long serialVersionUID = 2314102022193097107L;

	/**
	 * 路径
	 */
	private String url;
	/**
	 * 文件类型
	 */
	private String fileType;

	/**
	 * 分隔符
	 */
	private String separator;

	/**
	 * 目标目录
	 */
	private String targetDir;

	/**
	 * 用户
	 */
	private String userName;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public String getTargetDir() {
		return targetDir;
	}

	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Map<String, String> changeToSparkParams() {
		Map<String, String> result = new HashMap<String, String>();
		result.put("targetDir", getUrl().substring(getUrl().lastIndexOf("/"), getUrl().length()) + "/" + getTargetDir());
		result.put("sep", getSeparator());
		result.put("type", getFileType());
		// The write mode is always overwrite, whatever the other fields hold.
		result.put("mode", "overwrite");
		return result;
	}

	public Database toDataBaseBean() {
		Map<String, String> changeToSparkParams = changeToSparkParams();
		Database database = new Database(changeToSparkParams);
		database.setUrl(url+"/"+targetDir);
		database.setUsername(userName);
		database.setDataBaseType(DesParamsConstant.DatabaseType.DATABASE_TYPE_HDFS);
		return database;
	}

}
