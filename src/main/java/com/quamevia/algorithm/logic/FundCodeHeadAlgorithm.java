/*
 * Masks a value by moving it along the FundCodeHead list by the bean's shift number and wrapping
 * at the end. Decrypt moves it back the same distance. Input not in the list is returned as is,
 * and randomBulid picks any list entry.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.FundCodeHead;

import java.util.Random;

public class FundCodeHeadAlgorithm implements IAlgorithm<String>{
		
	private static FundCodeHeadAlgorithm instance = new FundCodeHeadAlgorithm();
	private Random rand = new Random();
	
	private FundCodeHeadAlgorithm() {

	}
	
	public static FundCodeHeadAlgorithm getInstance(){
		return instance;
	}
	
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = FundCodeHead.indexOf(value);
		if(index != -1){
			index = (int)((index+algorithmBean.getShiftNum()) % FundCodeHead.size());
			return FundCodeHead.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = FundCodeHead.indexOf(value);
		if(index != -1){
			int size = FundCodeHead.size();
			// With size 5, index 0 and shift 2 the remainder is -2, and adding size gives 3.
			// Encrypting 3 gives 5 % 5 = 0.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index += size;
			}
			return FundCodeHead.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return FundCodeHead.get(rand.nextInt(FundCodeHead.size()));
	}

}
