/*
 * Substitutes a URL head with the URLHead entry a keyed number of places further on, wrapping at
 * the end; decrypt steps back the same distance. A head not in the table passes through as given.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.URLHead;

import java.util.Random;

/**
 * URL的编码替换
 *
 */
public class URLHeadAlgorithm implements IAlgorithm<String>{
	private static URLHeadAlgorithm instance = new URLHeadAlgorithm();
	private Random rand = new Random();
	private URLHeadAlgorithm(){};
	public static URLHeadAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = URLHead.indexOf(value);
		if(index!=-1){
			// With size 7, index 6 and shift 15, (6+15)%7 = 0.
			index = (int) ((index+algorithmBean.getShiftNum())%URLHead.size());
			return URLHead.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = URLHead.indexOf(value);
		if(index!=-1){
			int size = URLHead.size();
			// Undoing it gives (0-15)%7 = -1, and adding 7 yields 6.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index+=size;
			}
			return URLHead.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// Both arguments are ignored; any table entry may be returned.
		return URLHead.get(rand.nextInt(URLHead.size()));
	}

}
