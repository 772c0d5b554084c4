/*
 * Substitutes a code in the 14-entry PostCode list by a keyed circular shift, and reverses it on
 * decrypt. Unlike the simpler table algorithms, a value missing from the list is handed to the
 * shared MmtaAlgorithm in both directions instead of being returned as is.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.PostCode;

import java.util.Random;

/**
 *	14位编码的替换
 *
 */
public class PostCode14Algorithm implements IAlgorithm<String> {
	private static PostCode14Algorithm instance = new PostCode14Algorithm();
	private Random rand = new Random();
	private PostCode14Algorithm(){}
	public static PostCode14Algorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = PostCode.indexOf14(value);
		if(index!=-1){			
			// Index plus shift modulo size14; with 14 entries, index 10 and shift 6, this gives
			// 16%14 = 2.
			index = (int) ((index+algorithmBean.getShiftNum())%PostCode.size14());
			return PostCode.get14(index);
		}
		// Values outside the list take this fallback, and decrypt routes such values to
		// MmtaAlgorithm's decrypt in the same way.
		return MmtaAlgorithm.getInstance().encrypt(value, algorithmBean);
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = PostCode.indexOf14(value);
		if(index!=-1){
			int size = PostCode.size14();
			// (2-6)%14 = -4, and adding 14 below restores 10.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index+=size;
			}
			return PostCode.get14(index);
		}
		return MmtaAlgorithm.getInstance().decrypt(value, algorithmBean);
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// Picks a random entry from the 14-entry list only, never from the main PostCode table.
		return PostCode.get14(rand.nextInt(PostCode.size14()));
	}

}
