/*
 * Phone checks delegate to KindCheck; the find pattern is KindCheck's kind-4 expression, compiled
 * once when the class loads.
 */
package com.quamevia.algorithm.tactics.validate;

import com.quamevia.util.KindCheck;

import java.util.regex.Pattern;

/**
 * @description 手机号码合法性检测（11位，1开头）
 */
public class PhoneNumberValidate {

	private static final Pattern tellphone_find = Pattern.compile(KindCheck.getKindReg(4));

	public static boolean support(String dataString) {
		return isTellPhoneNumber(dataString);
	}

	/**
	 * 是否是手机号
	 * 
	 * @param dataString
	 * @return
	 */
	public static boolean isTellPhoneNumber(String dataString) {
		return KindCheck.isTellPhoneNumber(dataString);
	}

	public static Pattern getRegFind() {
		return tellphone_find;
	}

}
