/*
 * Shifts a city name's position in the AreaCascadeInfo city list by the bean's shift number to
 * encrypt, and back to decrypt. A name not in the list yields null rather than the input.
 * encryptByProvice ignores any shift and picks a random city from the given province's list.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.AreaCascadeInfo;

import java.util.List;
import java.util.Random;

/**
 * 市
 *
 */
public class CityAlgorithm implements IAlgorithm<String> {

	private static CityAlgorithm instance = new CityAlgorithm();

	private CityAlgorithm() {
	}

	public static CityAlgorithm getInstance() {
		return instance;
	}

	private Random rand = new Random();
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = AreaCascadeInfo.indexOfCity(value);
		if(index != -1) {
			index = (int) ((index + algorithmBean.getShiftNum()) % AreaCascadeInfo.getCityListSize());
			return AreaCascadeInfo.getCity(index);
		}
		
		return null;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = AreaCascadeInfo.indexOfCity(value);
		if(index != -1) {
			int size = AreaCascadeInfo.getCityListSize();
			// The shift is reduced modulo size before subtracting, so the index never drops to
			// -size or below and a single correction brings it back into range.
			index -= (int) (algorithmBean.getShiftNum() % size);
			if(index < 0) {
				index += size;
			}
			return AreaCascadeInfo.getCity(index);
		}
		return null;
	}

	
	public String encryptByProvice(String provice) {
		List<String> proviceCity = AreaCascadeInfo.getProviceCity(provice);
		if(proviceCity == null) {
			return null;
		}
		
		// Random.nextInt needs a positive bound, so this relies on a non-null province list having
		// at least one city.
		return proviceCity.get(rand.nextInt(proviceCity.size()));
	}


	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return AreaCascadeInfo.getCity(rand.nextInt(AreaCascadeInfo.getCityListSize()));
	}

}
