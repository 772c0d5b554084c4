/*
 * Replaces any value with a random non-negative integer string, ignoring both the input and the
 * bean. decrypt returns null, so the mapping goes one way.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NumberRandomAlgorithm implements IAlgorithm<String> {

	private static NumberRandomAlgorithm instance = new NumberRandomAlgorithm();
	private Random rand = new Random();
	
	private List<Integer> randomParam = new ArrayList<Integer>() {
		private static final long serialVersionUID = 1L;
		{
			add(10);
			add(100);
			add(1000);
			add(10000);
			add(100000);
			add(1000000);
			add(10000000);
		}
	};
	
	private NumberRandomAlgorithm() {

	}

	public static NumberRandomAlgorithm getInstance() {
		return instance;
	}

	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		// rand.nextInt(4) picks one of the first four bounds (10, 100, 1000 or 10000). The result
		// therefore lies between 0 and 9999.
		return String.valueOf(rand.nextInt(randomParam.get(rand.nextInt(4))));
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return null;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return encrypt(value, algorithmBean);
	}

}
