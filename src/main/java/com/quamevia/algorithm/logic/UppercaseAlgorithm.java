/*
 * Converts a value to upper case one way only; decrypt and randomBulid return null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

/**
 * 转大写
 *
 */
public class UppercaseAlgorithm implements IAlgorithm<String>{
	private static UppercaseAlgorithm instance = new UppercaseAlgorithm();
	private UppercaseAlgorithm(){}
	public static UppercaseAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		// Uses the default locale's case rules, and a null value throws NullPointerException.
		return value.toUpperCase();
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return null;
	}
	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}
}
