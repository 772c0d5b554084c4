/*
 * Result for callers with its return code and message set at construction; data stays null.
 */
package com.quamevia.origin.client.bean;

/**
 * 返回给调用方的结果（绑定接口）
 */
public class ResultBean extends com.quamevia.origin.client.cache.ResultBean {

	public ResultBean(int retCode, String message) {
		setRetCode(retCode);
		setMessage(message);
	}
}
