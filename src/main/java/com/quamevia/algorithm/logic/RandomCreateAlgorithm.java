/*
 * Produces a fresh random string for encrypt through NumberCharRandomBulidUtil, which makes the
 * result irreversible. Decrypt and randomBulid both return null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

/**
 *	随机生成算法 不提供解密
 *
 */
public class RandomCreateAlgorithm implements IAlgorithm<String>{
	private static RandomCreateAlgorithm instance = new RandomCreateAlgorithm();
	private RandomCreateAlgorithm(){}
	public static RandomCreateAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		// The input is parsed as an integer and passed to the builder. A non-numeric or null value
		// throws a NumberFormatException from Integer.valueOf.
		return NumberCharRandomBulidUtil.getInstance().numberAndCharBulid(Integer.valueOf(value));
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
