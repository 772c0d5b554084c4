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
		int areaCodeIndex = DiseaseDiagnosis.indexOfDiseaseDiagnosisName(value);
		if(areaCodeIndex != -1) {
			areaCodeIndex = (int) ((areaCodeIndex + algorithmBean.getShiftNum()) % DiseaseDiagnosis.getDiseaseDiagnosisNameSize());
			return DiseaseDiagnosis.getDiseaseDiagnosisName(areaCodeIndex);
		}
		
		return null;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int areaCodeIndex = DiseaseDiagnosis.indexOfDiseaseDiagnosisName(value);
		if(areaCodeIndex != -1) {
			int size = DiseaseDiagnosis.getDiseaseDiagnosisNameSize();
			areaCodeIndex -= (int) (algorithmBean.getShiftNum() % size);
			if(areaCodeIndex < 0) {
				areaCodeIndex += size;
			}
			return DiseaseDiagnosis.getDiseaseDiagnosisName(areaCodeIndex);
		}
		return null;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return DiseaseDiagnosis.getDiseaseDiagnosisName(rand.nextInt(DiseaseDiagnosis.getDiseaseDiagnosisNameSize()));
	}
	
}
