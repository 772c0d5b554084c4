/*
 * Gives the parent's post code masking a two-character check code at the end of each masked value.
 * handle and bulid keep the parent's result unless it succeeded with a non-blank value; in that
 * case bulidCheckCode replaces its last two characters. The replacement is the code that
 * CheckCodeNumberAlgorithm computes from the remaining prefix with the shared algorithmBean.
 * validateCheckCode repeats that computation for strings the parent's isPostCode accepts and
 * compares the result with the final two characters.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.PostCodeMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCPostCodeMaskHandle extends PostCodeMaskHandle implements ICheckCodeHandle {
	private static final long serialVersionUID = -1369529967013574547L;

	public CCPostCodeMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		MaskResultBean maskResultBean = super.handle(value);
		if (maskResultBean.isSuccess()) {
			String temp = String.valueOf(maskResultBean.getValue());
			// The code is only written when there was a raw input and the masked value has visible
			// characters.
			if (null == value || BtxaUtil.isEmptyString(temp) || BtxaUtil.isEmptyString(temp.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(temp));
		}
		return maskResultBean;
	}

	@Override
	public String bulidCheckCode(String str) {
		int n = str.length() - 2;
		// Example: "654321" becomes "6543" followed by the code for "6543".
		str = str.substring(0, n);
		String code = CheckCodeNumberAlgorithm.getInstance().encrypt(str, super.algorithmBean);
		return str + code;
	}

	@Override
	public boolean validateCheckCode(String str) {
		try {
			// Strings that fail the parent's post code test are rejected before any substring or
			// code work.
			if (!super.isPostCode(str)) {
				return false;
			}
			int n = str.length() - 2;
			String header = str.substring(0, n);
			String code = CheckCodeNumberAlgorithm.getInstance().encrypt(header, super.algorithmBean);
			// Any exception thrown while cutting or encoding is caught and treated as a failed
			// check.
			return str.substring(str.length() - 2).equals(code);
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		return null;
	}

	@Override
	public MaskResultBean bulid() {
		MaskResultBean maskResultBean = super.bulid();
		if (maskResultBean.isSuccess()) {
			String temp = String.valueOf(maskResultBean.getValue());
			// Only a blank result is skipped, as bulid receives no input value to test for null.
			if (BtxaUtil.isEmptyString(temp) || BtxaUtil.isEmptyString(temp.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(temp));
		}
		return maskResultBean;
	}
}
