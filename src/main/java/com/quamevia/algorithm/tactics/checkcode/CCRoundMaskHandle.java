/*
 * Adds a check code to the values produced by the parent rounding mask, writing it over the last
 * two characters of the number text. Before the code is computed, bulidCheckCode turns a leading
 * zero, or a zero right after a leading minus sign, into 1. handle and bulid apply this only to
 * successful, non-blank parent results. validateCheckCode has no format check of its own: it
 * recomputes the code over all but the last two characters and compares it with those two.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.RoundMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCRoundMaskHandle extends RoundMaskHandle implements ICheckCodeHandle {
	private static final long serialVersionUID = 6438208857407848003L;

	public CCRoundMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		MaskResultBean maskResultBean = super.handle(value);
		if (maskResultBean.isSuccess()) {
			String temp = String.valueOf(maskResultBean.getValue());
			// A null raw input or a blank rounded value returns the parent's result without a
			// code.
			if (null == value || BtxaUtil.isEmptyString(temp) || BtxaUtil.isEmptyString(temp.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(temp));
		}
		return maskResultBean;
	}

	@Override
	public String bulidCheckCode(String str) {
		// 如果第一位是0
		if (str.charAt(0) == '0') {
			// Example: "0.75" becomes "1.75" and "-0.5" becomes "-1.5" before the code is written.
			str = '1' + str.substring(1);
		} else if (str.charAt(0) == '-' && str.charAt(1) == '0') {
			str = str.charAt(0) + "1" + str.substring(2);
		}

		// 去掉末尾两位
		int n = str.length() - 2;
		// With two or fewer characters n is at most 0, so the whole text is kept and the code is
		// appended instead of overwriting; "7" becomes "7" followed by its code. "12345" keeps
		// "123".
		String s = n <= 0 ? str : str.substring(0, n);

		String code = CheckCodeNumberAlgorithm.getInstance().encrypt(s, super.algorithmBean);
		return s + code;
	}

	@Override
	public boolean validateCheckCode(String str) {
		try {
			// 去掉末尾两位校验码
			int n = str.length() - 2;
			// A string shorter than two characters makes substring throw, which the catch turns
			// into false.
			String header = str.substring(0, n);

			String code = CheckCodeNumberAlgorithm.getInstance().encrypt(header, super.algorithmBean);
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
			// Only a blank result is skipped, since bulid has no raw input to check for null.
			if (BtxaUtil.isEmptyString(temp) || BtxaUtil.isEmptyString(temp.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(temp));
		}
		return maskResultBean;
	}
}
