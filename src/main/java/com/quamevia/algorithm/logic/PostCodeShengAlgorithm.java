/*
 * Shifts a postcode entry within the main PostCode table by the bean's shift, wrapping around, and
 * decrypt shifts it back. Values the table does not contain are left unchanged in both directions.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.PostCode;

import java.util.Random;

/**
 *  邮编的编码替换
 *
 */
public class PostCodeShengAlgorithm implements IAlgorithm<String> {
	private static PostCodeShengAlgorithm instance = new PostCodeShengAlgorithm();
	private Random rand = new Random();
	private PostCodeShengAlgorithm(){}
	public static PostCodeShengAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = PostCode.indexOf(value);
		if(index!=-1){			
			// With a table of size 31, index 30 and shift 2, this yields (30+2)%31 = 1.
			index = (int) ((index+algorithmBean.getShiftNum())%PostCode.size());
			return PostCode.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = PostCode.indexOf(value);
		if(index!=-1){
			int size = PostCode.size();
			// Reversing that gives (1-2)%31 = -1, which the next check maps to 30.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index+=size;
			}
			return PostCode.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// Ignores its arguments and returns a random entry from the main table.
		return PostCode.get(rand.nextInt(PostCode.size()));
	}

}
