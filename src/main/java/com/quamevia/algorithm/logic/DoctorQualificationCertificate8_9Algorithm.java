/*
 * Shifts a value's position in the DoctorQualificationCertificate8_9 list by the bean's shift
 * number, modulo the list size. Decrypt subtracts the same shift and wraps, so the original entry
 * comes back. Unknown values come back as they are, and randomBulid returns any list entry.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.DoctorQualificationCertificate8_9;

import java.util.Random;

public class DoctorQualificationCertificate8_9Algorithm implements IAlgorithm<String> {

	private static DoctorQualificationCertificate8_9Algorithm instance = new DoctorQualificationCertificate8_9Algorithm();
	private Random rand = new Random();
	
	private DoctorQualificationCertificate8_9Algorithm() {

	}
	
	public static DoctorQualificationCertificate8_9Algorithm getInstance(){
		return instance;
	}
	
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = DoctorQualificationCertificate8_9.indexOf(value);
		if(index != -1){
			index = (int)((index+algorithmBean.getShiftNum()) % DoctorQualificationCertificate8_9.size());
			return DoctorQualificationCertificate8_9.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = DoctorQualificationCertificate8_9.indexOf(value);
		if(index != -1){
			int size = DoctorQualificationCertificate8_9.size();
			// The remainder can be negative. With size 6, index 1 and shift 8 it is -7 % 6 = -1,
			// which becomes 5; encrypting 5 gives (5+8) % 6 = 1 again.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index += size;
			}
			return DoctorQualificationCertificate8_9.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return DoctorQualificationCertificate8_9.get(rand.nextInt(DoctorQualificationCertificate8_9.size()));
	}

}
