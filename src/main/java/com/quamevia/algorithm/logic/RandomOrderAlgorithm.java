package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
		if (value.length() < 2) {
			return value;
		}
		List<Character> charlist = new ArrayList<Character>();
		for (char c : value.toCharArray()) {
			charlist.add(c);
		}
		Collections.shuffle(charlist);
		StringBuilder sb = new StringBuilder();
		for (Character c : charlist) {
			sb.append(c);
		}
		if (value.equals(sb.toString())) {
			return value.substring(1, 2) + value.substring(0, 1) + value.substring(2);
		}
		return sb.toString();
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
