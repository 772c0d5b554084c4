/*
 * Checks bank card numbers by KindCheck format and, when AlgorithmProperty enables it, by
 * rebuilding the last digit with MmtaMethodForJava and comparing the result with the input.
 */
package com.quamevia.algorithm.tactics.validate;

import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.fpe.MmtaMethodForJava;
import com.quamevia.util.KindCheck;

import java.util.regex.Pattern;

/**
 * @description 银行卡号合法性检测
 */
public class BankcardValidate {

	/**
	 * For Matcher.find in free text: matches a run of 12 or more digits that touches no other
	 * digit.
	 */
	private static final Pattern bankcard_find = Pattern.compile("(?<!\\d)\\d{12,}(?!\\d)");

	/**
	 * 银行卡格式，配置 validate_bank_chek_code 开启时再验证 Luhn 校验位
	 */
	public static boolean support(String dataString) {
		// The && short-circuits, so bankCardCheckCode only sees strings that KindCheck accepted.
		return isBankCard(dataString)
				&& (!AlgorithmProperty.isValidateBankChekCode() || dataString.equals(bankCardCheckCode(dataString)));
	}

	/**
	 * 银行卡格式（不校验末位）
	 */
	public static boolean isBankCard(String dataString) {
		return KindCheck.isBankCard(dataString);
	}

	/**
	 * 按 Luhn 算法重算末位校验码，返回完整卡号
	 */
	public static String bankCardCheckCode(String cardId) {
		// An empty string makes substring throw StringIndexOutOfBoundsException.
		String body = cardId.substring(0, cardId.length() - 1);
		return body + MmtaMethodForJava.getBankCardCheckCode(body);
	}

	public static Pattern getRegFind() {
		return bankcard_find;
	}

}
