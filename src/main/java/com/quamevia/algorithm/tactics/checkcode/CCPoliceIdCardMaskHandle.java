/*
 * Adds a two-character check code to police ID card values masked by the parent, placing it just
 * before the final character instead of at the end. handle and bulid take the parent's result and
 * rewrite it through bulidCheckCode, but only when the result succeeded and is not blank.
 * validateCheckCode accepts only strings of 11 or 12 characters. It then compares the two
 * characters just before the last one with the code derived, through the shared algorithmBean,
 * from everything before them.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.PoliceIdCardMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCPoliceIdCardMaskHandle extends PoliceIdCardMaskHandle implements ICheckCodeHandle {
	private static final long serialVersionUID = -8904530590093227855L;

	public CCPoliceIdCardMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		MaskResultBean maskResultBean = super.handle(value);
		if (maskResultBean.isSuccess()) {
			String tempNum = String.valueOf(maskResultBean.getValue());
			// The parent's result is returned as is for a null raw input or a blank masked value.
			if (null == value || BtxaUtil.isEmptyString(tempNum) || BtxaUtil.isEmptyString(tempNum.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(tempNum));
		}
		return maskResultBean;
	}

	@Override
	public String bulidCheckCode(String str) {
		// 两位校验码放在最后一位之前
		int n = str.length() - 3;
		// Example: for "ABCDEFGHIJKL" (12 characters) the header is "ABCDEFGHI", the code takes
		// the place of "JK", and "L" stays last.
		String header = str.substring(0, n);
		String code = CheckCodeNumberAlgorithm.getInstance().encrypt(header, super.algorithmBean);
		return header + code + str.substring(str.length() - 1);
	}

	@Override
	public boolean validateCheckCode(String str) {
		try {
			int n = str.length();
			// Any length other than 11 or 12 is refused before a code is computed.
			if (n != 11 && n != 12) {
				return false;
			}
			n = str.length() - 3;
			String header = str.substring(0, n);
			String code = CheckCodeNumberAlgorithm.getInstance().encrypt(header, super.algorithmBean);
			// For an 11-character string this compares the characters at zero-based positions 8
			// and 9, the same slice that bulidCheckCode overwrites.
			return str.substring(str.length() - 3, str.length() - 1).equals(code);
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
			String tempNum = String.valueOf(maskResultBean.getValue());
			// With no raw input here, only a blank result is left unchanged.
			if (BtxaUtil.isEmptyString(tempNum) || BtxaUtil.isEmptyString(tempNum.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(tempNum));
		}
		return maskResultBean;
	}

}
