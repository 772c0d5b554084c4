/*
 * Blanks a value irreversibly: encrypt always returns an empty string, while decrypt and
 * randomBulid return null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

/**
 * 清空算法（不可恢复）
 *
 */
public class SetEmptyAlgorithm implements IAlgorithm<String>{
	
	private static SetEmptyAlgorithm instance = new SetEmptyAlgorithm();
	private SetEmptyAlgorithm(){}
	public static SetEmptyAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		// The input is ignored, so even a null value yields "".
		return "";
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
