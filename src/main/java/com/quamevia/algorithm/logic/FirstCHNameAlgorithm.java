/*
 * Swaps a value found in the CHName th-name list for the entry a shift key further along, and back
 * again. Values absent from the list come back unchanged. randomBulid ignores its input and picks
 * any entry.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.CHName;

import java.util.List;
import java.util.Random;

public class FirstCHNameAlgorithm implements IAlgorithm<String> {

	private static FirstCHNameAlgorithm instance = new FirstCHNameAlgorithm();
	private Random rand = new Random();
	
	private FirstCHNameAlgorithm() {

	}
	
	public static FirstCHNameAlgorithm getInstance(){
		return instance;
	}

	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean){
		List<String> thName = CHName.getThName();
		long key = algorithmBean.getShiftNum();
		int indexOfFirstName = CHName.indexOfThName(value);
		if(indexOfFirstName == -1) {
			return value;
		}
		return thName.get((int) ((indexOfFirstName+key)%thName.size()));
	}
	
	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean){
		List<String> thName = CHName.getThName();
		long key = algorithmBean.getShiftNum();
		int indexOfFirstName = CHName.indexOfThName(value);
		if(indexOfFirstName == -1) {
			return value;
		}
		// The key is reduced modulo the size before subtracting, so one addition of size is
		// enough. With size 100, index 3 and key 205: 3 - 5 = -2, then 98, and encrypting 98 gives
		// 303 % 100 = 3.
		int index = indexOfFirstName-(int)(key%thName.size());
		if(index<0) {
			index += thName.size();
		}
		return thName.get(index);
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		List<String> thName = CHName.getThName();
		return thName.get(rand.nextInt(thName.size()));
	}
}
