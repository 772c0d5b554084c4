/*
 * Pairs an ip string with a JdbcInfo, set either through the two-argument constructor or the
 * setters; the no-argument constructor leaves both null.
 */
package com.quamevia.sdm.db.bean;

public class JdbcMonitorBean extends AbstractBean {

	private static final long serialVersionUID = 8102775127706579835L;

	private String ip;

	private JdbcInfo jdbcInfo;

	public JdbcMonitorBean() {
	}

	public JdbcMonitorBean(String ip, JdbcInfo jdbcInfo) {
		this.ip = ip;
		this.jdbcInfo = jdbcInfo;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public JdbcInfo getJdbcInfo() {
		return jdbcInfo;
	}

	public void setJdbcInfo(JdbcInfo jdbcInfo) {
		this.jdbcInfo = jdbcInfo;
	}

}
