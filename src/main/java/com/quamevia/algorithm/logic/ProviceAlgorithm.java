/*
 * Encodes a Chinese province name by shifting its position in the AreaCascadeInfo province list
 * and decodes by shifting back; it can also look up a province from a city. Encrypt and decrypt
 * return null for a name not in the list.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.AreaCascadeInfo;

import java.util.Random;

/**
 *	中文汉字省份的编码替换
 *
 */
public class ProviceAlgorithm implements IAlgorithm<String>{
	private static ProviceAlgorithm instance = new ProviceAlgorithm();
	private Random rand = new Random();
	private ProviceAlgorithm(){}
	public static ProviceAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = AreaCascadeInfo.indexOfProvice(value);
		if(index!=-1){
			// With 34 provinces, index 33 and shift 3, this gives (33+3)%34 = 2.
			index = (int) ((index+algorithmBean.getShiftNum())%AreaCascadeInfo.getProviceListSize());
			return AreaCascadeInfo.getProvice(index);
		}
		// Here an unknown name yields null, whereas most sibling algorithms return the input.
		return null;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = AreaCascadeInfo.indexOfProvice(value);
		if(index!=-1){
			int size = AreaCascadeInfo.getProviceListSize();
			// Here only the shift is reduced modulo size, so index falls in -(size-1)..size-1.
			// From 2 with shift 3, index = 2-3 = -1, and adding 34 gives 33.
			index -= (int) (algorithmBean.getShiftNum()%size);
			if(index<0){
				index+=size;
			}
			return AreaCascadeInfo.getProvice(index);
		}
		return null;
	}
	/**
	 * Not part of IAlgorithm: it returns whatever province AreaCascadeInfo associates with the
	 * city and applies no shift.
	 */
	public String encryptByCity(String city) {
		return AreaCascadeInfo.getProviceByCity(city);
	}
	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return AreaCascadeInfo.getProvice(rand.nextInt(AreaCascadeInfo.getProviceListSize()));
	}
}
