/*
 * Builds one AES key at construction and uses a new Cipher on every call; in ECB mode, equal
 * plaintexts under one key give equal ciphertexts.
 */
package com.quamevia.fpe;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * AES加密（AES/ECB/PKCS5Padding），结果为Base64文本.
 * 密钥文本长度任意，取其SHA-256的前16字节作为128位密钥.
 */
public class AesEncrypt {
	private SecretKeySpec secretKey;

	public AesEncrypt(String key) {
		secretKey = new SecretKeySpec(Arrays.copyOf(DigestUtils.sha256(key), 16), "AES");
	}

	/**
	 * 加密.
	 *
	 * @param str 明文
	 * @return Base64编码的密文
	 */
	public String Encrytor(String str) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		// Padding always adds 1 to 16 bytes, up to a multiple of 16: "abc" gives 16 bytes, which
		// is 24 Base64 characters.
		return Base64.getEncoder().encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)));
	}
}
