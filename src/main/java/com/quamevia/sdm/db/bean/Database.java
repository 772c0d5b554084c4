/*
 * Describes one database connection: address, port, credentials, database and instance names, a
 * numeric type code, selected tables with optional per-table SQL, several file paths and a raw
 * connection parameter string. It overrides SourceBean's name and comment accessors with its own
 * fields. toLogString gives a one-line summary in which the password is masked.
 */
package com.quamevia.sdm.db.bean;

import com.quamevia.sdm.transfer.bean.DesParamsConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Database extends SourceBean {
	private static final long serialVersionUID = 3951090502432699611L;
	private String comment;

	private String dataBaseName;

	/**
	 * Numeric type code; toLogString turns it into display text through
	 * DesParamsConstant.DatabaseType.getString.
	 */
	private int dataBaseType;

	private String ip;

	private String name;

	private String password;

	private int port;

	private String username;

	private String instanceName;

	private List<TacticsTables> tables; // 若是达梦数据库包含dbType属性

	private String url; // 达梦需要的url

	private String schema; // 达梦需要的schema用于校验用户名

	private String dmpPath; // 达梦导出文件到数据库时的文件所在目录

	private boolean useSql;// 库内计算时是用默认生成的select来处理还是用户自己定义的sql

	/**
	 * Starts as an empty map rather than null, so getTableSQL can be filled in place without
	 * calling setTableSQL.
	 */
	private Map<String, String> tableSQL = new HashMap<String, String>();

	private String kerberKeyTabFile;

	private String kerberKeyConfFile;

	private String fileData;

	private String connectionParamsStr;

	public Database() {

	}

	/**
	 * Keeps the given map by reference in the inherited connectionParams field; every other field
	 * stays at its default, such as port 0 and useSql false.
	 */
	public Database(Map<String, String> connectionParams) {
		this.connectionParams = connectionParams;
	}

	public boolean isUseSql() {
		return useSql;
	}

	public void setUseSql(boolean useSql) {
		this.useSql = useSql;
	}

	public String getConnectionParamsStr() {
		return connectionParamsStr;
	}

	public void setConnectionParamsStr(String connectionParamsStr) {
		this.connectionParamsStr = connectionParamsStr;
	}

	public Map<String, String> getTableSQL() {
		return tableSQL;
	}

	public void setTableSQL(Map<String, String> tableSQL) {
		this.tableSQL = tableSQL;
	}

	public String getFileData() {
		return fileData;
	}

	public void setFileData(String fileData) {
		this.fileData = fileData;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<TacticsTables> getTables() {
		return tables;
	}

	public void setTables(List<TacticsTables> tables) {
		this.tables = tables;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	/**
	 * Overrides SourceBean to read this class's own comment field.
	 */
	@Override
	public String getComment() {
		return comment;
	}

	@Override
	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDataBaseName() {
		return dataBaseName;
	}

	public void setDataBaseName(String dataBaseName) {
		this.dataBaseName = dataBaseName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getDataBaseType() {
		return dataBaseType;
	}

	public void setDataBaseType(int dataBaseType) {
		this.dataBaseType = dataBaseType;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String toLogString() {
		// The password is never passed to the format; a fixed run of asterisks stands in its
		// place. Port 3306 prints as 3306, and a null name or database name prints as the text
		// null.
		String format = "名称：%s，数据库类型：%s，数据库名：%s，用户名：%s，密码：******，端口：%s";
		return String.format(format, name, DesParamsConstant.DatabaseType.getString(dataBaseType), dataBaseName,
				username, port);
	}

	public String getDmpPath() {
		return dmpPath;
	}

	public void setDmpPath(String dmpPath) {
		this.dmpPath = dmpPath;
	}

	public String getKerberKeyTabFile() {
		return kerberKeyTabFile;
	}

	public void setKerberKeyTabFile(String kerberKeyTabFile) {
		this.kerberKeyTabFile = kerberKeyTabFile;
	}

	public String getKerberKeyConfFile() {
		return kerberKeyConfFile;
	}

	public void setKerberKeyConfFile(String kerberKeyConfFile) {
		this.kerberKeyConfFile = kerberKeyConfFile;
	}
}
