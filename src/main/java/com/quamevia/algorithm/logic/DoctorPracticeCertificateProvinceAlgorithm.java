/*
 * Rotates a value inside the DoctorPracticeCertificateProvince list by the bean's shift number to
 * encrypt, and by its negative to decrypt. Anything not in the list is passed back as is.
 * randomBulid returns a random entry and ignores its input.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.DoctorPracticeCertificateProvince;

import java.util.Random;

/**
 * 执医证书省份
 * 
 */
public class DoctorPracticeCertificateProvinceAlgorithm implements IAlgorithm<String>{

	private static DoctorPracticeCertificateProvinceAlgorithm instance = new DoctorPracticeCertificateProvinceAlgorithm();
	
	private DoctorPracticeCertificateProvinceAlgorithm() {}
	

	public static DoctorPracticeCertificateProvinceAlgorithm getInstance() {
		return instance;
	}
	
	private Random rand = new Random();
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = DoctorPracticeCertificateProvince.indexOf(value);
		if(index != -1) {
			index = (int) ((index + algorithmBean.getShiftNum()) % DoctorPracticeCertificateProvince.size());
			return DoctorPracticeCertificateProvince.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = DoctorPracticeCertificateProvince.indexOf(value);
		if(index != -1) {
			int size = DoctorPracticeCertificateProvince.size();
			// A negative difference gives a negative remainder, so size is added back. For
			// example, with size 31, index 2 and shift 40, the remainder is -7, which becomes 24;
			// encrypting 24 gives 64 % 31 = 2.
			index = (int) ((index - algorithmBean.getShiftNum()) % size);
			if(index < 0) {
				index += size;
			}
			return DoctorPracticeCertificateProvince.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return DoctorPracticeCertificateProvince.get(rand.nextInt(DoctorPracticeCertificateProvince.size()));
	}
	
}
