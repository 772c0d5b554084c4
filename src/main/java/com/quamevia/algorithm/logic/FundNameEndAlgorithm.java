/*
 * Maps a value in the FundNameEnd list to the entry shifted by the bean's shift number, modulo the
 * list size. Decrypt undoes this with a wrapped backward shift, and values outside the list are
 * left alone.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.FundNameEnd;

import java.util.Random;

public class FundNameEndAlgorithm implements IAlgorithm<String> {

	private static FundNameEndAlgorithm instance = new FundNameEndAlgorithm();
	private Random rand = new Random();
	
	private FundNameEndAlgorithm() {

	}

	public static FundNameEndAlgorithm getInstance(){
		return instance;
	}
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = FundNameEnd.indexOf(value);
		if(index != -1){
			index = (int)((index+algorithmBean.getShiftNum()) % FundNameEnd.size());
			return FundNameEnd.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = FundNameEnd.indexOf(value);
		if(index != -1){
			int size = FundNameEnd.size();
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index += size;
			}
			return FundNameEnd.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// Ignores value and returns a random list entry, so the result does not map back to the
		// input.
		return FundNameEnd.get(rand.nextInt(FundNameEnd.size()));
	}

}
