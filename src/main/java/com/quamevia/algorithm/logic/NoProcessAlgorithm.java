/*
 * Identity transform for strings: encrypt and decrypt return the input unchanged and ignore the
 * AlgorithmBean. randomBulid returns null rather than generating a value.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

public class NoProcessAlgorithm implements IAlgorithm<String> {

	private static NoProcessAlgorithm instance = new NoProcessAlgorithm();

	private NoProcessAlgorithm() {

	}

	public static NoProcessAlgorithm getInstance() {
		return instance;
	}

	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}

}
