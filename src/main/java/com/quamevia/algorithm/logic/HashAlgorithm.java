/*
 * Shared singleton whose encrypt returns the value's SHA-256 as 64 lowercase hex characters
 * through BtxaUtil, so equal inputs always give equal outputs; algorithmBean is ignored, and
 * decrypt and randomBulid return null for every input.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 哈希(SHA-256, 十六进制), 不可还原
 *
 */
public class HashAlgorithm implements IAlgorithm<String>{
	private static HashAlgorithm instance = new HashAlgorithm();
	private HashAlgorithm(){
	}
	public static HashAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return BtxaUtil.getSHA256(value);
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
