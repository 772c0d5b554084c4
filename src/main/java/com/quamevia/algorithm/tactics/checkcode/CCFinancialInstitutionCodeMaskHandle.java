/*
 * Adds a two-character check code to the output of the financial institution code masking handler.
 * handle and bulid post-process the parent's successful, non-blank result through bulidCheckCode.
 * That method replaces the last two characters with a code that CheckCodeNumberAlgorithm derives
 * from the remaining prefix using algorithmBean. validateCheckCode accepts a string only if the
 * inherited isHandle check passes and the code recomputed from its prefix equals its last two
 * characters.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.FinancialInstitutionCodeMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 金融机构代码掩码处理器(带校验码)
 * 最后两位为校验码
 */
public class CCFinancialInstitutionCodeMaskHandle extends FinancialInstitutionCodeMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = -7278205536299733362L;

	public CCFinancialInstitutionCodeMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object data) {
		// The check code is computed from the parent's masked value, so masking must come first.
		MaskResultBean result = super.handle(data);
		if(result.isSuccess()) {
			String value = String.valueOf(result.getValue());
			// Null input or a blank masked value leaves the result without a check code.
			if(null == data || BtxaUtil.isEmptyString(value) || BtxaUtil.isEmptyString(value.trim())){
				return result;
			}
			result.setValue(this.bulidCheckCode(value));
		}
		return result;
	}

	@Override
	public String bulidCheckCode(String src) {
		// Example: "ABCDEFGH9" keeps "ABCDEFG" and appends the code computed for it. Input shorter
		// than two characters makes substring throw.
		int len = src.length();
		String base = src.substring(0, len - 2);
		String checkCode = CheckCodeNumberAlgorithm.getInstance().encrypt(base, algorithmBean);
		return base + checkCode;
	}

	@Override
	public boolean validateCheckCode(String src) {
		try {
			// Strings the inherited isHandle rejects fail here, before they are sliced or encoded.
			if (!this.isHandle(src)) {
				return false;
			}
			int len = src.length();
			String base = src.substring(0, len - 2);
			String checkCode = CheckCodeNumberAlgorithm.getInstance().encrypt(base, algorithmBean);
			// Compares only the final two characters, which are the positions bulidCheckCode
			// overwrote.
			String verifyCode = src.substring(len - 2);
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
		// Generated values get the same check-code suffix as masked input does in handle.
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
