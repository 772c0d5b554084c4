/*
 * Lowercases one way only. encrypt returns value.toLowerCase() under the default locale, while
 * decrypt and randomBulid return null since the original casing is not kept.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

public class LowercaseAlgorithm implements IAlgorithm<String> {
	private static LowercaseAlgorithm instance = new LowercaseAlgorithm();

	private LowercaseAlgorithm() {
	};

	public static LowercaseAlgorithm getInstance() {
		return instance;
	}

	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return value.toLowerCase();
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
