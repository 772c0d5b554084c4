/*
 * Wraps a single SMS4 cipher behind a lazily created singleton. Encrypt and decrypt both delegate
 * to it, and bulid lets callers swap in a cipher built from their own key string.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.sm4.SMS4;

/**
 * sm4 算法
 *
 *
 */
public class SM4Algorithm implements IAlgorithm<String>{
	private static volatile SM4Algorithm instance = null;
	/**
	 * Static and assigned by the constructor, so creating any instance replaces the cipher used by
	 * every existing instance reference as well.
	 */
	private static volatile SMS4 sms4;
	private SM4Algorithm(String key){
		sms4= new SMS4(key);
	}
	/**
	 * Double-checked locking on the volatile field creates the default-key instance only once.
	 */
	public static SM4Algorithm getInstance(){
		if(instance==null){
			synchronized (SM4Algorithm.class) {
				if(instance==null){
					instance = new SM4Algorithm("PLACEHOLDER_KEY_");
				}
			}
		}
		return instance;
	}
	/**
	 * Replaces the singleton unconditionally. Since the constructor resets the static cipher,
	 * later calls through earlier references also use the new key.
	 */
	public static void bulid(String key){
		synchronized (SM4Algorithm.class) {
			instance = new SM4Algorithm(key);
		}
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return sms4.encrypt(value);
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return sms4.decrypt(value);
	}
	
	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}
}
