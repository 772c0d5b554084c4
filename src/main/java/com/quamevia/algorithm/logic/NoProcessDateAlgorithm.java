/*
 * Identity transform for Calendar values: encrypt and decrypt hand back the same Calendar object
 * without changing it, and randomBulid returns null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.Calendar;

public class NoProcessDateAlgorithm implements IAlgorithm<Calendar> {

	private static NoProcessDateAlgorithm instance = new NoProcessDateAlgorithm();

	private NoProcessDateAlgorithm() {

	}

	public static NoProcessDateAlgorithm getInstance() {
		return instance;
	}

	@Override
	public Calendar encrypt(Calendar value, AlgorithmBean algorithmBean) {
		// The same instance is returned, so a later change by the caller shows in both references.
		return value;
	}

	@Override
	public Calendar decrypt(Calendar value, AlgorithmBean algorithmBean) {
		return value;
	}

	@Override
	public Calendar randomBulid(Calendar value, AlgorithmBean algorithmBean) {
		return null;
	}

}
