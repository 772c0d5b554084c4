/*
 * Hands MD5 work to commons-codec: getMd5Digest gives a new MessageDigest on each call, and md5Hex
 * gives 32 lowercase hex characters.
 */
package com.pelbevia.dip.cascade.datafile.apache;

import java.security.MessageDigest;

/**
 * 摘要工具，交由 commons-codec 实现
 */
public class DigestUtils {

	public static MessageDigest getMd5Digest() {
		return org.apache.commons.codec.digest.DigestUtils.getMd5Digest();
	}

	public static String md5Hex(byte[] data) {
		return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
	}
}
