/*
 * Shared singleton that loads one RSA key pair from the Base64 text RSAKey supplies, then encrypts
 * UTF-8 text with the public key into Base64 and decrypts Base64 with the private key back to
 * UTF-8; algorithmBean is ignored and randomBulid returns null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.RSAKey;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA 非对称加解密: 公钥加密(Base64输出), 私钥解密
 * 密钥取自 publicKey.txt (X.509) / privateKey.txt (PKCS#8), Base64文本
 *
 */
public class RSALogic implements IAlgorithm<String>{
	private static RSALogic instance = new RSALogic();
	private PublicKey publicKey;
	private PrivateKey privateKey;
	private RSALogic(){
		try {
			KeyFactory kf = KeyFactory.getInstance("RSA");
			publicKey = kf.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(RSAKey.getPublicKey())));
			privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSAKey.getPrivateKey())));
		} catch (Exception e) {
			// This runs while the static instance is built, so any key failure stops the class
			// from loading with ExceptionInInitializerError.
			throw new RuntimeException(e);
		}
	}
	public static RSALogic getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return Base64.getEncoder().encodeToString(doFinal(Cipher.ENCRYPT_MODE, publicKey, value.getBytes(StandardCharsets.UTF_8)));
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return new String(doFinal(Cipher.DECRYPT_MODE, privateKey, Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
	}

	private byte[] doFinal(int mode, Key key, byte[] in) {
		try {
			// Each call gets a new Cipher, so the singleton shares no cipher state; PKCS#1 v1.5
			// padding limits input to the modulus length minus 11 bytes, and longer input or a
			// wrong key comes back as RuntimeException.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(mode, key);
			return cipher.doFinal(in);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}
}
