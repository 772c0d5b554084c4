/*
 * Shared source fields: name, comment and charset with getters and setters, plus connectionParams,
 * which has no accessor here and is protected so subclasses read and fill it.
 */
package com.quamevia.sdm.db.bean;

import java.util.Map;

/**
 * 数据源基类（Database、Hbase、Hdfs）
 */
public class SourceBean extends AbstractBean {

	private static final long serialVersionUID = 8263170518890423416L;

	protected Map<String, String> connectionParams;//连接参数

	private String name;

	private String comment;

	private String charset;//字符集

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

}
