/*
 * Uses the JDK basic Base64 alphabet with padding; decode throws IllegalArgumentException on any
 * character outside it, including line breaks.
 */
package com.pelbevia.dip.cascade.datafile.common;

import java.util.Base64;

/**
 * Base64编解码，编码结果为一行（不含换行），数据文件每行一条记录
 */
public class PlatformBase64 {

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String data) {
		return Base64.getDecoder().decode(data);
	}
}
