/*
 * Checks landline numbers made of 0, two or three digits, a hyphen and seven or eight digits, such
 * as "010-12345678". The anchored pattern tests a whole value, and the unanchored one from
 * getRegFind finds such numbers inside text.
 */
package com.quamevia.algorithm.tactics.validate;

import java.util.regex.Pattern;

/**
 * @description 固定电话号码合法性检测
 */
public class CallNumberValidate {

	private static final Pattern callnumber = Pattern.compile("^0\\d{2,3}-\\d{7,8}$");
	private static final Pattern callnumber_find = Pattern.compile("0\\d{2,3}-\\d{7,8}");

	public static boolean support(String dataString) {
		return isCallnumber(dataString);
	}
	
	/**
	 * 是否是电话
	 * 
	 * @param dataString
	 * @return
	 */
	public static boolean isCallnumber(String dataString) {
		return callnumber.matcher(dataString).matches();
	}
	
	public static Pattern getRegFind() {
		return callnumber_find;
	}
	

}
