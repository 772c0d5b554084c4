/*
 * isChinese tests one char for the Han script, so ideographs outside the BMP, which are stored as
 * surrogate pairs, never pass; getSHA256 hashes the UTF-8 bytes into 64 lowercase hex characters.
 */
package com.quamevia.ui.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 
 * @功能:通用工具（空串判断、汉字判断、SHA-256摘要）
 */
public class BtxaUtil {

	/** null 或空串 */
	public static boolean isEmptyString(String value) {
		return value == null || value.isEmpty();
	}

	public static boolean isNotEmptyString(String value) {
		return !isEmptyString(value);
	}

	/** 是否为汉字（CJK统一表意文字） */
	public static boolean isChinese(char c) {
		return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
	}

	/** SHA-256摘要，小写十六进制 */
	public static String getSHA256(String value) {
		return DigestUtils.sha256Hex(value);
	}
}
