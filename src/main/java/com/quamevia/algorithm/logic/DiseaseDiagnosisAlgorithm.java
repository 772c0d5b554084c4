/*
 * Maps a disease diagnosis name to another name in the DiseaseDiagnosis list by moving its index
 * forward by the bean's shift number, and decrypt moves it backward. A name missing from the list
 * yields null. randomBulid returns any name from the list at random.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.DiseaseDiagnosis;

import java.util.Random;

/**
 * 疾病诊断
 */
public class DiseaseDiagnosisAlgorithm implements IAlgorithm<String> {

	private static DiseaseDiagnosisAlgorithm instance = new DiseaseDiagnosisAlgorithm();

	private DiseaseDiagnosisAlgorithm() {
	}

	public static DiseaseDiagnosisAlgorithm getInstance() {
		return instance;
	}

	private Random rand = new Random();
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = DiseaseDiagnosis.indexOfDiseaseDiagnosisName(value);
		if(index != -1) {
			index = (int) ((index + algorithmBean.getShiftNum()) % DiseaseDiagnosis.getDiseaseDiagnosisNameSize());
			return DiseaseDiagnosis.getDiseaseDiagnosisName(index);
		}
		
		return null;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = DiseaseDiagnosis.indexOfDiseaseDiagnosisName(value);
		if(index != -1) {
			int size = DiseaseDiagnosis.getDiseaseDiagnosisNameSize();
			// Subtracting shift % size keeps the index above -size, so one addition of size
			// restores the range. For example, with size 200, index 4 and shift 410, the index
			// becomes 4 - 10 = -6, then 194.
			index -= (int) (algorithmBean.getShiftNum() % size);
			if(index < 0) {
				index += size;
			}
			return DiseaseDiagnosis.getDiseaseDiagnosisName(index);
		}
		return null;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return DiseaseDiagnosis.getDiseaseDiagnosisName(rand.nextInt(DiseaseDiagnosis.getDiseaseDiagnosisNameSize()));
	}
	
}
