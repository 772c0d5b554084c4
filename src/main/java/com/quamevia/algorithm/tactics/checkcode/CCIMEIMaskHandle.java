/*
 * Adds a check code to values from the IMEI masking handler. The code takes the third- and
 * second-last positions, and the final character is kept as it was. handle and bulid take the
 * parent's successful, non-blank value and pass it through bulidCheckCode. That method encodes
 * everything except the last three characters with CheckCodeNumberAlgorithm and algorithmBean.
 * validateCheckCode accepts a string only if isImei passes and the recomputed code equals the two
 * characters before its last one.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.IMEIMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * IMEI加密掩码处理器(带校验码)
 * 倒数第三、第二位为校验码,最后一位保留原值
 */
public class CCIMEIMaskHandle extends IMEIMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = 3020691218505966466L;

	public CCIMEIMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object data) {
		// Masking runs in the parent first, so the check code is computed from masked text.
		MaskResultBean result = super.handle(data);
		if(result.isSuccess()){
			String value = String.valueOf(result.getValue());
			// Null input or a blank masked value returns the result without a check code.
			if(null == data || BtxaUtil.isEmptyString(value) || BtxaUtil.isEmptyString(value.trim())){
				return result;
			}
			result.setValue(this.bulidCheckCode(value));
		}
		return result;
	}

	@Override
	public String bulidCheckCode(String src) {
		int len = src.length();
		// Example: a 15-character value keeps characters 0 to 11, swaps positions 12 and 13 for
		// the code, and keeps character 14. Input shorter than three characters makes substring
		// throw.
		String base = src.substring(0, len - 3);
		String checkCode = CheckCodeNumberAlgorithm.getInstance().encrypt(base, algorithmBean);
		String lastChar = src.substring(len - 1);
		return base + checkCode + lastChar;
	}

	@Override
	public boolean validateCheckCode(String src) {
		try {
			// Strings that fail isImei are rejected before slicing.
			if (!this.isImei(src)) {
				return false;
			}
			int len = src.length();
			String base = src.substring(0, len - 3);
			String checkCode = CheckCodeNumberAlgorithm.getInstance().encrypt(base, algorithmBean);
			// Compares the two characters before the last, matching where bulidCheckCode wrote the
			// code.
			String verifyCode = src.substring(src.length() - 3, src.length()-1);
			if (verifyCode.equals(checkCode)) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	@Override
	public MaskResultBean reHandle(Object data) {
		return null;
	}

	@Override
	public MaskResultBean bulid() {
		// Generated values get the same code placement as masked input in handle.
		MaskResultBean result = super.bulid();
		if (result.isSuccess()) {
			String value = String.valueOf(result.getValue());
			if(BtxaUtil.isEmptyString(value) || BtxaUtil.isEmptyString(value.trim())){
				return result;
			}
			result.setValue(this.bulidCheckCode(value));
		}
		return result;
	}
}
