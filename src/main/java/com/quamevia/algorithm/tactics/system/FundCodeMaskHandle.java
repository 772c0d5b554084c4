/*
 * Masks six-digit fund codes by keeping the first two digits and passing the last four through
 * MmtaAlgorithm. support is stricter than handle: besides the six-digit pattern, it requires the
 * two leading digits to be a known fund code head. handle and reHandle check only the pattern.
 * bulid joins a head from FundCodeHeadAlgorithm with four random digits.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.FundCodeHeadAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.resource.FundCodeHead;
import com.quamevia.algorithm.util.AlgorithmUtil;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 
 * @ClassName:   FundCodeMaskHandle
 * @Description: (基金代码处理器) 
 */
public class FundCodeMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -4287948115947844217L;

	private int type = 29;
	
	private static final Pattern reg = Pattern.compile("^\\d{6}$");
	
	public FundCodeMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!validate(dataString)) return new MaskResultBean(false, value, type);
		
		// For "110022" the head "11" stays and "0022" is encrypted.
		String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(2), algorithmBean);
		// Unlike in reHandle, the result is built by AlgorithmUtil.typeChange, which is also given
		// the original value.
		return AlgorithmUtil.typeChange(value, dataString.substring(0, 2) + encrypt, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		// A masked code that is no longer six digits fails here and comes back unchanged with the
		// failure flag.
		if (!validate(dataString)) return new MaskResultBean(false, value, type);
		
		String encrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(2), algorithmBean);
		return new MaskResultBean(true, dataString.substring(0, 2) + encrypt, type);
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		// The pattern check runs first, so substring(0, 2) only sees six-character strings.
		return validate(trim) && FundCodeHead.contains(trim.substring(0, 2));
	}

	protected boolean validate(String datasString) {
		return reg.matcher(datasString).matches();
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(FundCodeHeadAlgorithm.getInstance().randomBulid(null, algorithmBean));
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(4));
		return new MaskResultBean(true, fina.toString(), type);
	}
}
