/*
 * Rotates a value inside the DoctorPracticeCertificateCounty list by the bean's shift number,
 * forward on encrypt and backward on decrypt. Values the list does not contain are returned
 * unchanged. randomBulid ignores its arguments and returns a random list entry.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.DoctorPracticeCertificateCounty;

import java.util.Random;

/**
 * 执医证书地区
 * 
 */
public class DoctorPracticeCertificateCountyAlgorithm implements IAlgorithm<String>{

	private static DoctorPracticeCertificateCountyAlgorithm instance = new DoctorPracticeCertificateCountyAlgorithm();
	
	private DoctorPracticeCertificateCountyAlgorithm() {}
	

	public static DoctorPracticeCertificateCountyAlgorithm getInstance() {
		return instance;
	}
	
	private Random rand = new Random();
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = DoctorPracticeCertificateCounty.indexOf(value);
		if(index != -1) {
			index = (int) ((index + algorithmBean.getShiftNum()) % DoctorPracticeCertificateCounty.size());
			return DoctorPracticeCertificateCounty.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = DoctorPracticeCertificateCounty.indexOf(value);
		if(index != -1) {
			int size = DoctorPracticeCertificateCounty.size();
			// The whole long difference is reduced here, and its sign carries into the remainder.
			// For example, with size 6, index 0 and shift 13, the remainder is -1, which becomes
			// 5; encrypting 5 gives 18 % 6 = 0 again.
			index = (int) ((index - algorithmBean.getShiftNum()) % size);
			if(index < 0) {
				index += size;
			}
			return DoctorPracticeCertificateCounty.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return DoctorPracticeCertificateCounty.get(rand.nextInt(DoctorPracticeCertificateCounty.size()));
	}
	
}
