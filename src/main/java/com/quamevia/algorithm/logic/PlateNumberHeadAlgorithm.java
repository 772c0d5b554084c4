/*
 * Encodes a licence-plate prefix by moving its position in the PlateNumberHead table forward by
 * the bean's shift, modulo the table size; decrypt moves it back. Unknown prefixes are returned as
 * given.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.PlateNumberHead;

import java.util.Random;

public class PlateNumberHeadAlgorithm implements IAlgorithm<String> {
	private static PlateNumberHeadAlgorithm instance = new PlateNumberHeadAlgorithm();
	private Random rand = new Random();
	/**
	 * Private, so getInstance is the only way to obtain the eagerly built shared instance.
	 */
	private PlateNumberHeadAlgorithm(){};
	public static PlateNumberHeadAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = PlateNumberHead.indexOf(value);
		if(index!=-1){
			// For example, with size 30, index 28 and shift 5, (28+5)%30 = 3.
			index = (int) ((index+algorithmBean.getShiftNum())%PlateNumberHead.size());
			return PlateNumberHead.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = PlateNumberHead.indexOf(value);
		if(index!=-1){
			int size = PlateNumberHead.size();
			// Undoing that gives (3-5)%30 = -2, which the check below turns into 28.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index+=size;
			}
			return PlateNumberHead.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// The Random field belongs to the singleton, so all callers draw from one generator.
		return PlateNumberHead.get(rand.nextInt(PlateNumberHead.size()));
	}

}
