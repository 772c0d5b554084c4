/*
 * Maps the final part of a URL to another URLEnd entry by a keyed circular shift, and decrypt
 * reverses it. Endings missing from the table are returned unchanged.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.URLEnd;

import java.util.Random;

/**
 * URL最后域的编码替换
 *
 */
public class URLEndAlgorithm implements IAlgorithm<String>{
	private static URLEndAlgorithm instance = new URLEndAlgorithm();
	private Random rand = new Random();
	private URLEndAlgorithm(){};
	public static URLEndAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = URLEnd.indexOf(value);
		if(index!=-1){
			// With size 12, index 11 and shift 3, the result is (11+3)%12 = 2.
			index = (int) ((index+algorithmBean.getShiftNum())%URLEnd.size());
			return URLEnd.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = URLEnd.indexOf(value);
		if(index!=-1){
			int size = URLEnd.size();
			// The reverse gives (2-3)%12 = -1, which becomes 11 once size is added.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index+=size;
			}
			return URLEnd.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// The Random belongs to the singleton and is shared by all callers; the arguments are
		// ignored.
		return URLEnd.get(rand.nextInt(URLEnd.size()));
	}

}
