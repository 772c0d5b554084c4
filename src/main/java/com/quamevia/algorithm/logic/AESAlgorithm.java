/*
 * Keeps one lazily created instance that encrypts and decrypts strings through FpeMethodForJava's
 * AES helpers. getInstance creates it with AlgorithmBean.DEFAULT_KEY on first use. bulid replaces
 * the instance and its key, and later calls use the new key.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.fpe.FpeMethodForJava;

/**
 * aes 算法(ECB/PKCS5, Base64)
 *
 *
 */
public class AESAlgorithm implements IAlgorithm<String>{
	private static volatile AESAlgorithm instance = null;
	/**
	 * The key is static, so encrypt and decrypt use the key of the most recently constructed
	 * instance, whichever instance they are called on.
	 */
	private static volatile String aesKey;
	private AESAlgorithm(String key){
		aesKey = key;
	}
	public static AESAlgorithm getInstance(){
		if(instance==null){
			synchronized (AESAlgorithm.class) {
				if(instance==null){
					instance = new AESAlgorithm(AlgorithmBean.DEFAULT_KEY);
				}
			}
		}
		return instance;
	}
	public static void bulid(String key){
		synchronized (AESAlgorithm.class) {
			instance = new AESAlgorithm(key);
		}
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return FpeMethodForJava.chineseAesEncrypt(value, aesKey);
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return FpeMethodForJava.chineseAesDecrypt(value, aesKey);
	}
	
	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}
}
