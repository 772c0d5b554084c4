package com.quamevia.algorithm.tactics.validate;

import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.util.KindCheck;

import java.util.regex.Pattern;

/**
 * @description 银行卡号合法性检测
 */
public class BankcardValidate {

	private static final Pattern bankcard_find = Pattern.compile("(?<!\\d)\\d{12,}(?!\\d)");

	/**
	 * 银行卡格式，配置 validate_bank_chek_code 开启时再验证 Luhn 校验位
	 */
	public static boolean support(String dataString) {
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
		String body = cardId.substring(0, cardId.length() - 1);
		int sum = 0;
		// 从右往左，不含校验位的第1、3、5...位乘2
		for (int i = body.length() - 1, j = 0; i >= 0; i--, j++) {
			int k = body.charAt(i) - '0';
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			sum += k;
		}
		return body + (10 - sum % 10) % 10;
	}

	public static Pattern getRegFind() {
		return bankcard_find;
	}

}
