/*
 * Masks and unmasks disease diagnosis names. support accepts a value only if its trimmed text is a
 * known diagnosis name. handle and reHandle try the diagnosis-specific algorithm first and fall
 * back to the general Chinese text algorithm when it returns null. bulid produces a random
 * diagnosis through the same specific algorithm, and every result is tagged with type 52.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.Chinese1000Algorigthm;
import com.quamevia.algorithm.logic.DiseaseDiagnosisAlgorithm;
import com.quamevia.algorithm.resource.DiseaseDiagnosis;

/**
 * 
 * @ClassName:   DiseaseDiagnosisMaskHandle
 * @Description: (疾病诊断处理器) 
 */
public class DiseaseDiagnosisMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -1762041881658449431L;
	
	private int type = 52;

	public DiseaseDiagnosisMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}
	
	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		// A blank value after trimming is passed back as given, untrimmed, and still flagged as
		// handled.
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		String encrypt = DiseaseDiagnosisAlgorithm.getInstance().encrypt(dataString, algorithmBean);
		// On a null from the diagnosis algorithm the text goes to the general algorithm instead,
		// so handle never reports failure.
		if (null == encrypt) return new MaskResultBean(true, Chinese1000Algorigthm.getInstance().encrypt(dataString, algorithmBean), type);
		return new MaskResultBean(true, encrypt, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		String encrypt = DiseaseDiagnosisAlgorithm.getInstance().decrypt(dataString, algorithmBean);
		if (null == encrypt) return new MaskResultBean(true, Chinese1000Algorigthm.getInstance().decrypt(dataString, algorithmBean), type);
		return new MaskResultBean(true, encrypt, type);
	}

	@Override
	public boolean support(Object value) {
		return DiseaseDiagnosis.containsDiseaseDiagnosisName(String.valueOf(value).trim());
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, DiseaseDiagnosisAlgorithm.getInstance().randomBulid(null, algorithmBean), type);
	}
	
}
