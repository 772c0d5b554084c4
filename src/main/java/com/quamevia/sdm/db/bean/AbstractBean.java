/*
 * Adds a string id and a string add time to BasicBean; both stay null until set, and no format is
 * enforced here.
 */
package com.quamevia.sdm.db.bean;

/**
 * 带主键和添加时间的数据基类（toLogString 继承自 BasicBean，子类可覆盖）
 */
public class AbstractBean extends BasicBean {

	private static final long serialVersionUID = -3256829451707934517L;

	private String id;

	private String addTime;//添加时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

}
