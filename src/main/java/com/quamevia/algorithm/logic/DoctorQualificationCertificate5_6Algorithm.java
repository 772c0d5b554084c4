/*
 * Replaces a value found in the DoctorQualificationCertificate5_6 list with the entry a shift key
 * further along, and decrypt walks back by the same key. Both directions wrap around the list, so
 * one key restores the original. Values not in the list pass through unchanged.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.DoctorQualificationCertificate5_6;

import java.util.Random;

public class DoctorQualificationCertificate5_6Algorithm implements IAlgorithm<String> {

	private static DoctorQualificationCertificate5_6Algorithm instance = new DoctorQualificationCertificate5_6Algorithm();
	private Random rand = new Random();
	
	private DoctorQualificationCertificate5_6Algorithm() {

	}
	
	public static DoctorQualificationCertificate5_6Algorithm getInstance(){
		return instance;
	}
	
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = DoctorQualificationCertificate5_6.indexOf(value);
		if(index != -1){
			index = (int)((index+algorithmBean.getShiftNum()) % DoctorQualificationCertificate5_6.size());
			return DoctorQualificationCertificate5_6.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = DoctorQualificationCertificate5_6.indexOf(value);
		if(index != -1){
			int size = DoctorQualificationCertificate5_6.size();
			// Java's % keeps the sign of the left operand. With size 10, index 2 and shift 5 this
			// gives -3, and adding size turns it into 7.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index += size;
			}
			return DoctorQualificationCertificate5_6.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// Ignores the input and draws a uniformly random entry from the list.
		return DoctorQualificationCertificate5_6.get(rand.nextInt(DoctorQualificationCertificate5_6.size()));
	}

}
