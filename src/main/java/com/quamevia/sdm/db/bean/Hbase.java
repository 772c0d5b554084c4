/*
 * Describes an HBase source and turns it into a Database bean. changeToSparkParams builds a
 * key/value map from the free-form otherOption text and the hosts text. Both toDataBaseBean
 * overloads pass that map to the Database constructor, then copy the host part of ip, the port,
 * the database name, the charset and the username, and set the type to HBase.
 */
package com.quamevia.sdm.db.bean;

import com.quamevia.sdm.transfer.bean.DesParamsConstant;
import com.quamevia.ui.util.BtxaUtil;

import java.util.HashMap;
import java.util.Map;

public class Hbase extends SourceBean {

	private static final long serialVersionUID = 6738252564666766378L;

	private String ip;

	private int port;

	private String master;

	private String rootdir;

	private String clusterDistributed;

	private String zookeeperQuorum;

	private String zookeeperPropertyClientPort;

	private String defaultsForVersion;

	private String dataBaseName;

	private String username;
	
	private String hosts;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * 额外设置
	 */
	private String otherOption;

	public String getHosts() {
		return hosts;
	}

	public void setHosts(String hosts) {
		this.hosts = hosts;
	}

	public String getOtherOption() {
		return otherOption;
	}

	public void setOtherOption(String otherOption) {
		this.otherOption = otherOption;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getRootdir() {
		return rootdir;
	}

	public void setRootdir(String rootdir) {
		this.rootdir = rootdir;
	}

	public String getClusterDistributed() {
		return clusterDistributed;
	}

	public void setClusterDistributed(String clusterDistributed) {
		this.clusterDistributed = clusterDistributed;
	}

	public String getZookeeperQuorum() {
		return zookeeperQuorum;
	}

	public void setZookeeperQuorum(String zookeeperQuorum) {
		this.zookeeperQuorum = zookeeperQuorum;
	}

	public String getZookeeperPropertyClientPort() {
		return zookeeperPropertyClientPort;
	}

	public void setZookeeperPropertyClientPort(String zookeeperPropertyClientPort) {
		this.zookeeperPropertyClientPort = zookeeperPropertyClientPort;
	}

	public String getDefaultsForVersion() {
		return defaultsForVersion;
	}

	public void setDefaultsForVersion(String defaultsForVersion) {
		this.defaultsForVersion = defaultsForVersion;
	}

	public String getDataBaseName() {
		return dataBaseName;
	}

	public void setDataBaseName(String dataBaseName) {
		this.dataBaseName = dataBaseName;
	}

	public Map<String, String> changeToSparkParams() {
		Map<String, String> result = new HashMap<String, String>();
		if (BtxaUtil.isNotEmptyString(otherOption)) {
			// Each line is split on "=". "a" and "a=" map a to an empty value, because split drops
			// trailing empties. "a=b" maps a to b. "a=b=c" removes the leading "a=", so a maps to
			// b=c. A later line with the same key overrides an earlier one.
			String[] split = otherOption.split("\n");
			for (String string : split) {
				String[] split2 = string.split("=");
				if (split2.length == 1) {
					result.put(split2[0], "");
				} else if(split2.length == 2){
					result.put(split2[0], split2[1]);
				}else if(split2.length > 2){
					result.put(split2[0], string.replace(split2[0]+"=", ""));
				}
			}
		}
		if(BtxaUtil.isNotEmptyString(hosts)){
			result.put("hbase.hosts", hosts.trim().replaceAll("\n", ",").replaceAll("\\s+", ":"));
		}
		return result;
	}
	
	public Database  toDataBaseBean(){
		Database database = new Database(changeToSparkParams());
		database.setIp(ip.split(":")[0]);
		database.setPort(port);
		database.setDataBaseType(DesParamsConstant.DatabaseType.DATABASE_TYPE_HBASE);
		database.setDataBaseName(dataBaseName);
		database.setCharset(getCharset());
		database.setUsername(username);
		return database;
	}
	
	public Database  toDataBaseBean(Map<String, String> params){
		// A null map is replaced by a new one. Otherwise the caller's map is changed in place, and
		// keys from changeToSparkParams overwrite any entries with the same name.
		if(params == null){
			params = new HashMap<String, String>();
		}
		params.putAll(changeToSparkParams());
		Database database = new Database(params);
		database.setIp(ip.split(":")[0]);
		database.setPort(port);
		database.setDataBaseType(DesParamsConstant.DatabaseType.DATABASE_TYPE_HBASE);
		database.setDataBaseName(dataBaseName);
		database.setCharset(getCharset());
		database.setUsername(username);
		return database;
	}
	

}
