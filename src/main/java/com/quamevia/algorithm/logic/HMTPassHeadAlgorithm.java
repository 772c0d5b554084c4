/*
 * Rotates a value through the HMTPassHead list by the bean's shift number, and decrypt rotates it
 * back. Entries outside the list are returned untouched, while randomBulid draws any entry at
 * random.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.HMTPassHead;

import java.util.Random;

public class HMTPassHeadAlgorithm implements IAlgorithm<String> {

	private static HMTPassHeadAlgorithm instance = new HMTPassHeadAlgorithm();
	private Random rand = new Random();
	
	private HMTPassHeadAlgorithm() {

	}
	
	public static HMTPassHeadAlgorithm getInstance(){
		return instance;
	}
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = HMTPassHead.indexOf(value);
		if(index != -1){
			// The sum wraps past the end: with size 4, index 3 and shift 2 it becomes 5 % 4 = 1.
			// The cast to int comes after the modulo, so a large long shift still yields a small
			// index.
			index = (int)((index+algorithmBean.getShiftNum()) % HMTPassHead.size());
			return HMTPassHead.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = HMTPassHead.indexOf(value);
		if(index != -1){
			int size = HMTPassHead.size();
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index += size;
			}
			return HMTPassHead.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return HMTPassHead.get(rand.nextInt(HMTPassHead.size()));
	}

}
