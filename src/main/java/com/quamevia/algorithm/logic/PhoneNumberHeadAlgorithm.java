/*
 * Replaces a phone-number prefix with the PhoneNumberHead entry a keyed number of places further
 * on, wrapping at the end, and decrypt steps back by the same amount. Prefixes missing from the
 * table pass through untouched.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.PhoneNumberHead;

import java.util.Random;

public class PhoneNumberHeadAlgorithm implements IAlgorithm<String>{
	private static PhoneNumberHeadAlgorithm instance = new PhoneNumberHeadAlgorithm();
	private Random rand = new Random();
	private PhoneNumberHeadAlgorithm(){}
	public static PhoneNumberHeadAlgorithm getInstance(){
		return instance ;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = PhoneNumberHead.indexOf(value);
		if(index!=-1){
			// The sum is taken as a long before the cast, so the modulo is applied first. With
			// size 8, index 5 and shift 4, the result is (5+4)%8 = 1.
			index = (int) ((index+algorithmBean.getShiftNum())%PhoneNumberHead.size());
			return PhoneNumberHead.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = PhoneNumberHead.indexOf(value);
		if(index!=-1){
			int size = PhoneNumberHead.size();
			// The difference can be negative: (1-4)%8 = -3, and adding 8 gives back 5.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index+=size;
			}
			return PhoneNumberHead.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// The argument is ignored, and the result is always one of the table entries.
		return PhoneNumberHead.get(rand.nextInt(PhoneNumberHead.size()));
	}

}
