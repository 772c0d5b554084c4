/*
 * Adds a two-character check code to values from the IP masking handler. handle and bulid take the
 * parent's successful, non-blank value and rewrite it with bulidCheckCode. That method drops the
 * last two characters and appends the code CheckCodeNumberAlgorithm computes from the rest with
 * algorithmBean. validateCheckCode runs the inherited validate, recomputes that code, and compares
 * it with the string's last two characters.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.IPMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * IP掩码处理器(带校验码版本)
 * 最后两位为校验码
 */
public class CCIPMaskHandle extends IPMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = -4981007360993048708L;

	public CCIPMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	/**
	 * 生成校验码
	 */
	public String bulidCheckCode(String src) {
		int len = src.length();
		String base = src.substring(0, len - 2);
		String checkCode = CheckCodeNumberAlgorithm.getInstance().encrypt(base, algorithmBean);
		return base + checkCode;
	}

	/**
	 * Checks a string produced by bulidCheckCode. It returns false for input the inherited
	 * validate rejects, for any exception, or when the codes differ.
	 */
	public boolean validateCheckCode(String src) {
		try {
			if(!this.validate(src)){
				return false;
			}
			int len = src.length();
			String base = src.substring(0, len - 2);
			String checkCode = CheckCodeNumberAlgorithm.getInstance().encrypt(base, algorithmBean);
			// Only the final two characters are compared, so a code of another length never
			// matches.
			String verifyCode = src.substring(src.length() - 2);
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
	public MaskResultBean handle(Object data) {
		// The code depends on the masked value, so the parent's masking must come first.
		MaskResultBean result = super.handle(data);
		if(result.isSuccess()){
			String value = String.valueOf(result.getValue());
			// Null input or a blank masked value leaves the parent's result without a check code.
			if(null == data || BtxaUtil.isEmptyString(value) || BtxaUtil.isEmptyString(value.trim())){
				return result;
			}
			result.setValue(this.bulidCheckCode(value));
		}
		return result;

	}

	@Override
	public MaskResultBean bulid() {
		// Same step as handle, applied to a generated value, with no input to test for null.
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
