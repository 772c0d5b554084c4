/*
 * Pairs a database source with a mapped IP and port, stored in "db_info_map"; the
 * source.database.* keys reach through source into its database's name, type, address, port and
 * user name, and mapPort reads 0 until set.
 */
package com.quamevia.sdm.db.bean;

public class DbInfoMap extends AbstractBean {
	private static final long serialVersionUID = 6015134793981901662L;
	public static final String TABLE_NAME = "db_info_map";
	public static final String SOURCE_DATABASE_DATABASENAME = "source.database.dataBaseName";//数据库名
	public static final String SOURCE_DATABASE_TYPE = "source.database.dataBaseType";//数据库类型
	public static String SOURCE_DATABASE_IP = "source.database.ip";//数据库ip
	public static String SOURCE_DATABASE_PORT = "source.database.port";//数据库端口
	public static String SOURCE_DATABASE_USERNAME = "source.database.username";//数据库用户名

	/**
	 * Keys for this bean's own mapped address and port fields.
	 */
	public static final String MAPIP = "mapIp";
	public static final String MAPPORT = "mapPort";

	private Source source;
	private String mapIp;
	private int mapPort;


	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public String getMapIp() {
		return mapIp;
	}

	public void setMapIp(String mapIp) {
		this.mapIp = mapIp;
	}

	public int getMapPort() {
		return mapPort;
	}

	public void setMapPort(int mapPort) {
		this.mapPort = mapPort;
	}
}
