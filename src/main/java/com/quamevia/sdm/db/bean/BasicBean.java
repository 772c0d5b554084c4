/*
 * Base bean that gives JSON output, an empty log string, and helpers that read a time value
 * wrapped as {"$numberLong": ...} or given plain.
 */
package com.quamevia.sdm.db.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BasicBean implements Serializable{

	private static final long serialVersionUID = 4567992449450801573L;

	public static final String $NUMBER_LONG = "$numberLong";

	/**
	 * 转换json字符串
	 * @return
	 */
	public String toJSONString(){
		// Serializes this object through its getters, so subclass properties are included.
		return JSON.toJSONString(this);
	}


	public String toLogString() {
		// Returns an empty string; subclasses override it to supply their log text.
		return "";
	}


	protected String changLongToStr(String time) {
		try {
			JSONObject parseObject = JSON.parseObject(time);
			// For {"$numberLong":"1500"} this returns "1500". If the key is absent it returns
			// null. If parsing or reading fails, the input is returned unchanged.
			return parseObject.getString($NUMBER_LONG);
		} catch (Exception e) {
			return time;
		}
	}

	/**
	 * 时间格式使用number处理
	 * @param number
	 * @return
	 */
	protected  long changNumnerLongToLong(String number){
		try {
			JSONObject parseObject = JSON.parseObject(number);
			return parseObject.getLong($NUMBER_LONG);
		} catch (Exception e) {
			// Fallback for plain digits such as "1500" gives 1500. Text that is not a number makes
			// Long.valueOf throw out of this method.
			return Long.valueOf(number);
		}
	}

	/**
	 * 时间格式使用 json对象的numberlong
	 * @param number
	 * @return
	 */
	protected  long changJSONObjectToLong(Object number){
		// Stays 0 if anything fails, including a null argument or non-numeric text. For example,
		// 42 gives 42, "x" gives 0, and a JSONObject without the key gives 0.
		long result = 0;
		try {
			if(number instanceof JSONObject)
				result = ((JSONObject)number).getLongValue($NUMBER_LONG);
			else
				result = Long.valueOf(number.toString());
		} catch (Exception e) {
		}
		return result;
	}

}
