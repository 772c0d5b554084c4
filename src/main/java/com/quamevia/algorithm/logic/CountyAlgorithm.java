/*
 * Shifts a county name's position in the AreaCascadeInfo county list by the bean's shift number to
 * encrypt, and back to decrypt. Unknown names give null instead of the input. encryptByCity
 * ignores the shift and returns a random county of the given city, or null when the city has no
 * list.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.AreaCascadeInfo;

import java.util.List;
import java.util.Random;

/**
 * 区县
 * 
 */
public class CountyAlgorithm implements IAlgorithm<String> {

	private static CountyAlgorithm instance = new CountyAlgorithm();

	private CountyAlgorithm() {
	}

	public static CountyAlgorithm getInstance() {
		return instance;
	}

	private Random rand = new Random();
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = AreaCascadeInfo.indexOfCounty(value);
		if(index != -1) {
			index = (int) ((index + algorithmBean.getShiftNum()) % AreaCascadeInfo.getCountyListSize());
			return AreaCascadeInfo.getCounty(index);
		}
		
		return null;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = AreaCascadeInfo.indexOfCounty(value);
		if(index != -1) {
			int size = AreaCascadeInfo.getCountyListSize();
			// Reducing the shift modulo size first keeps the index above -size, so adding size
			// once is enough. For example, with size 3000, index 5 and shift 3010, the index
			// becomes 5 - 10 = -5, then 2995.
			index -= (int) (algorithmBean.getShiftNum() % size);
			if(index < 0) {
				index += size;
			}
			return AreaCascadeInfo.getCounty(index);
		}
		return null;
	}

	
	public String encryptByCity(String city) {
		List<String> cityCounty = AreaCascadeInfo.getCityCounty(city);
		if(cityCounty == null) {
			return null;
		}
		
		return cityCounty.get(rand.nextInt(cityCounty.size()));
	}


	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return AreaCascadeInfo.getCounty(rand.nextInt(AreaCascadeInfo.getCountyListSize()));
	}

}
