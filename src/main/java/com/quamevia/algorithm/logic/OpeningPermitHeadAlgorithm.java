/*
 * Masks a value by moving it forward along the OpeningPermitHead list by the bean's shift number,
 * wrapping at the end. Decrypt moves it back by the same amount. Values outside the list are
 * returned unchanged, and randomBulid picks a random entry regardless of input.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.OpeningPermitHead;

import java.util.Random;

public class OpeningPermitHeadAlgorithm implements IAlgorithm<String>{

	private static OpeningPermitHeadAlgorithm instance = new OpeningPermitHeadAlgorithm();
	private Random rand = new Random();
	
	private OpeningPermitHeadAlgorithm() {

	}
	
	public static OpeningPermitHeadAlgorithm getInstance(){
		return instance;
	}
	
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = OpeningPermitHead.indexOf(value);
		if(index != -1){
			index = (int)((index+algorithmBean.getShiftNum()) % OpeningPermitHead.size());
			return OpeningPermitHead.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = OpeningPermitHead.indexOf(value);
		if(index != -1){
			int size = OpeningPermitHead.size();
			// With size 3, index 1 and shift 7, the remainder -6 % 3 is 0, so no correction is
			// needed. With shift 5 it is -4 % 3 = -1, which becomes 2.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index += size;
			}
			return OpeningPermitHead.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return OpeningPermitHead.get(rand.nextInt(OpeningPermitHead.size()));
	}

}
