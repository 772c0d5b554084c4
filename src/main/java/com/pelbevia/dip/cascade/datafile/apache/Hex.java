/*
 * Passes hex encoding to commons-codec, which writes two lowercase characters for each input byte.
 */
package com.pelbevia.dip.cascade.datafile.apache;

/**
 * 十六进制编码（小写），交由 commons-codec 实现
 */
public class Hex {

	public static String encodeHexString(byte[] data) {
		return org.apache.commons.codec.binary.Hex.encodeHexString(data);
	}
}
