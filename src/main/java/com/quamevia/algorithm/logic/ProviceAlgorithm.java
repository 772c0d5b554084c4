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
		int areaCodeIndex = AreaCascadeInfo.indexOfProvice(value);
		if(areaCodeIndex!=-1){
			areaCodeIndex = (int) ((areaCodeIndex+algorithmBean.getShiftNum())%AreaCascadeInfo.getProviceListSize());
			return AreaCascadeInfo.getProvice(areaCodeIndex);
		}
		return null;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int areaCodeIndex = AreaCascadeInfo.indexOfProvice(value);
		if(areaCodeIndex!=-1){
			int size = AreaCascadeInfo.getProviceListSize();
			areaCodeIndex -= (int) (algorithmBean.getShiftNum()%size);
			if(areaCodeIndex<0){
				areaCodeIndex+=size;
			}
			return AreaCascadeInfo.getProvice(areaCodeIndex);
		}
		return null;
	}
	public String encryptByCity(String valueOf) {
		return AreaCascadeInfo.getProviceByCity(valueOf);
	}
	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return AreaCascadeInfo.getProvice(rand.nextInt(AreaCascadeInfo.getProviceListSize()));
	}
}
