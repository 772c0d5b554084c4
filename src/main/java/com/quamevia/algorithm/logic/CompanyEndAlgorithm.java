/*
 * Rotates a value within the CompanyEnd list by the bean's shift number, forward to encrypt and
 * backward to decrypt. Values outside the list are returned as given.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.CompanyEnd;

import java.util.Random;

/**
 * 公司结尾
 *
 */
public class CompanyEndAlgorithm implements IAlgorithm<String>{

	private static CompanyEndAlgorithm instance = new CompanyEndAlgorithm();
	
	private CompanyEndAlgorithm() {}
	

	public static CompanyEndAlgorithm getInstance() {
		return instance;
	}
	
	private Random rand = new Random();
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = CompanyEnd.indexOf(value);
		if(index != -1) {
			index = (int) ((index + algorithmBean.getShiftNum()) % CompanyEnd.size());
			return CompanyEnd.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = CompanyEnd.indexOf(value);
		if(index != -1) {
			int size = CompanyEnd.size();
			// The remainder of a negative long stays negative, so size is added back. For example,
			// with size 8, index 1 and shift 3, the remainder is -2, which becomes 6.
			index = (int) ((index - algorithmBean.getShiftNum()) % size);
			if(index < 0) {
				index += size;
			}
			return CompanyEnd.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return CompanyEnd.get(rand.nextInt(CompanyEnd.size()));
	}
	
}
