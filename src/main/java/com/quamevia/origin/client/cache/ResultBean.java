/*
 * Mutable holder for a server reply: an int return code that defaults to 0, a message and an
 * untyped data payload.
 */
package com.quamevia.origin.client.cache;

/**
 * 策略服务器的返回结果
 */
public class ResultBean {

	private int retCode;

	private String message;

	private Object data;

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
