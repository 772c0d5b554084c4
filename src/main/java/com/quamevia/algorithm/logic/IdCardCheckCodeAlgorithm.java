/*
 * Both encrypt and decrypt return IdCardValidate.calculateValidateValue of the value, so the two
 * directions give the same result. randomBulid is not supported and returns null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;

public class IdCardCheckCodeAlgorithm implements IAlgorithm<String> {


	private static IdCardCheckCodeAlgorithm instance = new IdCardCheckCodeAlgorithm();

	private IdCardCheckCodeAlgorithm() {
	};

	public static IdCardCheckCodeAlgorithm getInstance() {
		return instance;
	}

	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return IdCardValidate.calculateValidateValue(value);
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return IdCardValidate.calculateValidateValue(value);
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}

}
