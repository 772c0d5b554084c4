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
		int areaCodeIndex = AreaCascadeInfo.indexOfCity(value);
		if(areaCodeIndex != -1) {
			areaCodeIndex = (int) ((areaCodeIndex + algorithmBean.getShiftNum()) % AreaCascadeInfo.getCityListSize());
			return AreaCascadeInfo.getCity(areaCodeIndex);
		}
		
		return null;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int areaCodeIndex = AreaCascadeInfo.indexOfCity(value);
		if(areaCodeIndex != -1) {
			int size = AreaCascadeInfo.getCityListSize();
			areaCodeIndex -= (int) (algorithmBean.getShiftNum() % size);
			if(areaCodeIndex < 0) {
				areaCodeIndex += size;
			}
			return AreaCascadeInfo.getCity(areaCodeIndex);
		}
		return null;
	}

	
	public String encryptByProvice(String provice) {
		List<String> proviceCity = AreaCascadeInfo.getProviceCity(provice);
		if(proviceCity == null) {
			return null;
		}
		
		return proviceCity.get(rand.nextInt(proviceCity.size()));
	}


	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return AreaCascadeInfo.getCity(rand.nextInt(AreaCascadeInfo.getCityListSize()));
	}

}
