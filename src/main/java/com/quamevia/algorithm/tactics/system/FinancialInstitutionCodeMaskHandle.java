/*
 * Masks financial institution codes of one uppercase letter followed by thirteen digits. handle
 * and reHandle encrypt or decrypt only characters two to eight with MmtaAlgorithm and keep the
 * letter and the last six digits. bulid makes a random letter plus thirteen digits. Codes that do
 * not match the pattern come back unchanged with the failure flag.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 
 * @ClassName:   FinancialInstitutionCodeMaskHandle
 * @Description: (金融机构编码处理器) 
 */
public class FinancialInstitutionCodeMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -1110675088020244617L;

	private int type = 48;
	
	/**
	 * Fourteen characters in all, which keeps the fixed substring offsets in handle and reHandle
	 * in range.
	 */
	private static final Pattern reg = Pattern.compile("^[A-Z]{1}\\d{13}$");
	
	public FinancialInstitutionCodeMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!isHandle(dataString)) return new MaskResultBean(false, value, type);
		//第2-8位
		String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(1, 8), algorithmBean);
		String result = dataString.substring(0, 1) + encrypt + dataString.substring(8);
		return new MaskResultBean(true, result, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		// The masked code must still match the pattern, so restoring works only while the seven
		// masked characters remain digits.
		if (!isHandle(dataString)) return new MaskResultBean(false, value, type);
		//第2-8位
		String decrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(1, 8), algorithmBean);
		String result = dataString.substring(0, 1) + decrypt + dataString.substring(8);
		return new MaskResultBean(true, result, type);
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		return isHandle(trim);
	}

	protected boolean isHandle(String datasString) {
		return reg.matcher(datasString).matches();
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(NumberCharRandomBulidUtil.getInstance().upperBulid(1));
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(13));
		return new MaskResultBean(true, fina.toString(), type);
	}
}
