/*
 * Wraps the BouncyCastle SM4 engine in PaddedBufferedBlockCipher, whose default padding is PKCS7;
 * encrypt and decrypt share process and differ only in direction and in their Base64 and UTF-8
 * conversions.
 */
package com.quamevia.algorithm.sm4;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4 加解密(ECB, PKCS7填充), 密文为Base64, 明文按UTF-8
 *
 */
public class SMS4 {
	private KeyParameter key;

	public SMS4(String key) {
		// SM4 needs a 16-byte key, so the text must encode to exactly 16 UTF-8 bytes; a wrong
		// length is only rejected once process calls init.
		this.key = new KeyParameter(key.getBytes(StandardCharsets.UTF_8));
	}

	public String encrypt(String value) {
		return Base64.getEncoder().encodeToString(process(true, value.getBytes(StandardCharsets.UTF_8)));
	}

	public String decrypt(String value) {
		return new String(process(false, Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
	}

	private byte[] process(boolean encrypt, byte[] in) {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
		cipher.init(encrypt, key);
		// getOutputSize is an upper bound; decrypt strips the padding, so copyOf trims the result
		// to the real length. For example, 5 bytes encrypt to 16, and 16 bytes encrypt to 32.
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int len = cipher.processBytes(in, 0, in.length, out, 0);
		try {
			// A wrong key or damaged ciphertext fails the padding check here and comes out as
			// RuntimeException.
			len += cipher.doFinal(out, len);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return Arrays.copyOf(out, len);
	}
}
