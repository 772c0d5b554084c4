/*
 * Shared singleton whose encrypt hands the value to MmtaMethodForJava.randomOrderForString;
 * algorithmBean is ignored, and decrypt and randomBulid give null for every input.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.fpe.MmtaMethodForJava;

/**
 * 乱序: 打乱字符顺序, 与原值相同时交换前两位, 不可还原
 *
 */
public class RandomOrderAlgorithm implements IAlgorithm<String>{
	private static RandomOrderAlgorithm instance = new RandomOrderAlgorithm();
	private RandomOrderAlgorithm(){
	}
	public static RandomOrderAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return MmtaMethodForJava.randomOrderForString(value);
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
