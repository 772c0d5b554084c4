/*
 * Checks mainland identity numbers: 15-digit ones by format alone, and 18-digit ones by format
 * plus the weighted check character that calculateValidateValue recomputes.
 */
package com.quamevia.algorithm.tactics.validate;

import java.util.regex.Pattern;

/**
 * @description 身份证号码（15位、18位）合法性检测
 */
public class IdCardValidate {

	private static final String idcard_18_reg = "[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]";
	private static final String idcard_15_reg = "[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}";

	private static final Pattern idcard_18 = Pattern.compile("^" + idcard_18_reg + "$");
	private static final Pattern idcard_15 = Pattern.compile("^" + idcard_15_reg + "$");
	/**
	 * Tries the 18-digit form first; the lookarounds stop a match from starting right after a
	 * digit or ending right before a digit or X.
	 */
	private static final Pattern idcard_find = Pattern.compile("(?<!\\d)(" + idcard_18_reg + "|" + idcard_15_reg + ")(?![0-9Xx])");

	/** GB11643 前17位的加权因子 */
	private static final int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和模11对应的校验位 */
	private static final char[] checkCode = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * 15位身份证或校验位正确的18位身份证
	 */
	public static boolean support(String dataString) {
		return support18(dataString) || isIdCard_15(dataString);
	}

	/**
	 * 18位身份证，且校验位正确
	 */
	public static boolean support18(String dataString) {
		// equalsIgnoreCase lets a lowercase x check character pass.
		return isIdCard_18(dataString) && dataString.equalsIgnoreCase(calculateValidateValue(dataString));
	}

	/**
	 * 18位身份证格式（不校验末位）
	 */
	public static boolean isIdCard_18(String dataString) {
		return idcard_18.matcher(dataString).matches();
	}

	/**
	 * 15位身份证格式
	 */
	public static boolean isIdCard_15(String dataString) {
		return idcard_15.matcher(dataString).matches();
	}

	/**
	 * 按前17位计算校验位：传入17位时返回校验位，传入18位时返回替换校验位后的完整号码
	 */
	public static String calculateValidateValue(CharSequence idCard) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Needs at least 17 characters, of which the first 17 must be digits. For seventeen 1s
			// the weights add up to 100, and 100 % 11 = 1, which gives check '0'.
			sum += (idCard.charAt(i) - '0') * weight[i];
		}
		char check = checkCode[sum % 11];
		if (idCard.length() == 17) {
			return String.valueOf(check);
		}
		// Any length other than 17 returns the first 17 characters plus the check, so longer input
		// loses its extra characters.
		return idCard.subSequence(0, 17).toString() + check;
	}

	public static Pattern getRegFind() {
		return idcard_find;
	}

}
