/*
 * Holds regular expressions for sensitive data kinds. getKindReg maps a numeric kind to an
 * unanchored pattern string for searching inside text and returns null for any kind without a
 * case.
 */
package com.quamevia.algorithm.util;

import java.util.regex.Pattern;

public class KindCheck {

	static String Idcard_15 = "^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))" + "(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$";
	static String Idcard_18 = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])" + "|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
	static String email = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
	static String allnumber_reg = "^\\d+$";
	static String callnumber = "^0\\d{2,3}-\\d{7,8}$";
	/**
	 * Matches a year, month and day of one to four, one to two and one to two digits with
	 * separators, then an optional hour, minute, second and AM/PM.
	 */
	static String time = "(\\d{1,4}[-|\\/|年|\\.]" + // year
			"\\d{1,2}[-|\\/|月|\\.]" + "\\d{1,2}([日|号])?(\\s)*" + // month
			"(\\d{1,2}([点|时])?((:)?\\d{1,2}(分)?((:)?\\d{1,2}(秒)?)?)?)?(\\s)*(PM|AM)?)"; // time
	/**
	 * This is an anchored whole-value form, unlike case 4, and it allows whitespace after the
	 * country prefix.
	 */
	static String tellphone = "^(((\\+86)|(86))(\\s)?)?((13[0-9])|(14[5,7])|(15[0-3,5-9])"
			+ "|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$";// mobile phone
	static String money = "\\d+([.]?\\d+)";
	static String police_cardreg = "(南字第|北字第|沈字第|兰字第|成字第|济字第|广字第|海字第|空字第|参字第|政字第|后字第|装字第)(\\d{8})号"; // 警察证
	static String org_rex = "[a-zA-Z0-9]{9}|[a-zA-Z0-9]{18}|[a-zA-Z0-9]{8}-[a-zA-Z0-9]";
	static String addrReg = "省|市|自治|区|镇|县|乡|村|街|路|号|居委会|中旗|后旗|前旗";
	static Pattern addrPattern = Pattern.compile(addrReg);
	static String companyReg = "公司|酒店|集团|饭店|宾馆|客栈|招待所|事务所|合作社|酒吧|局|营业部|支行|分行|银行|厂|学校";
	static Pattern companyPattern = Pattern.compile(companyReg);

	public static String getKindReg(int sensitiveType) {
		switch (sensitiveType) {
		case 1: // 身份证
			// Dropping the first and last character removes ^ and $, so the ID patterns can match
			// inside text. The 18-digit form comes first in the alternation and is tried before
			// the 15-digit one.
			String id15 = Idcard_15.substring(1, Idcard_15.length() - 1);
			String id18 = Idcard_18.substring(1, Idcard_18.length() - 1);
			return id18 + "|" + id15;
		case 2: // 邮箱
			return email;
		case 4:
			// This is the same pattern VaguePhoneNumberMaskHandle searches with; the lookarounds
			// stop a match inside a longer digit run.
			return "(?<!\\d)((\\+86)|(86))?((13[0-9])|(14[5,7])|(15[0-3,5-9])"
					+ "|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}(?!\\d)"; // 手机
		case 7:
			return time;
		case 9: // 金钱
			return money;
		case 14:// 公安卡证
			return police_cardreg;
		case 15:
			// Landline numbers with a three-digit area code and eight digits or a four-digit code
			// and seven digits, so both forms hold eleven digits plus the hyphen.
			return "\\d{3}-\\d{8}|\\d{4}-\\d{7}";
		default:
			return null;
		}

	}
}
