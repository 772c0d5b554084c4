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
		int areaCodeIndex = PostCode.indexOf(value);
		if(areaCodeIndex!=-1){			
			areaCodeIndex = (int) ((areaCodeIndex+algorithmBean.getShiftNum())%PostCode.size());
			return PostCode.get(areaCodeIndex);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int areaCodeIndex = PostCode.indexOf(value);
		if(areaCodeIndex!=-1){
			int size = PostCode.size();
			areaCodeIndex = (int) ((areaCodeIndex-algorithmBean.getShiftNum())%size);
			if(areaCodeIndex<0){
				areaCodeIndex+=size;
			}
			return PostCode.get(areaCodeIndex);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return PostCode.get(rand.nextInt(PostCode.size()));
	}

}
