/*
 * Gives the parent's taxpayer identification code masking a check code in the last two characters
 * of each masked value. The algorithmBean and initial value go to the parent constructor. handle
 * and bulid keep the parent's result unless it succeeded with a non-blank value; in that case
 * bulidCheckCode swaps the final two characters for the code computed from the rest.
 * validateCheckCode applies the parent's validate first, then recomputes the code over the same
 * prefix and compares.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.TaxpayerIdentificationCodeMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCTaxpayerIdentificationCodeMaskHandle extends TaxpayerIdentificationCodeMaskHandle
		implements ICheckCodeHandle {
	private static final long serialVersionUID = 7715307787390787117L;

	public CCTaxpayerIdentificationCodeMaskHandle(AlgorithmBean algorithmBean, Object value) {
		super(algorithmBean, value);
	}

	@Override
	public MaskResultBean handle(Object value) {
		MaskResultBean maskResultBean = super.handle(value);
		if (maskResultBean.isSuccess()) {
			String tempNum = String.valueOf(maskResultBean.getValue());
			// No code is added when the raw input is null or the masked text is blank.
			if (null == value || BtxaUtil.isEmptyString(tempNum) || BtxaUtil.isEmptyString(tempNum.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(tempNum));
		}
		return maskResultBean;
	}

	@Override
	public String bulidCheckCode(String str) {
		int n = str.length() - 2;
		// Example: a 15-character value keeps 13 characters, and the code for those 13 takes the
		// last two places.
		str = str.substring(0, n);
		String code = CheckCodeNumberAlgorithm.getInstance().encrypt(str, super.algorithmBean);
		return str + code;
	}

	@Override
	public boolean validateCheckCode(String str) {
		try {
			// 验证格式
			if (!super.validate(str)) {
				return false;
			}

			// 去掉末尾两位校验码
			int n = str.length() - 2;
			String header = str.substring(0, n);

			String code = CheckCodeNumberAlgorithm.getInstance().encrypt(header, super.algorithmBean);
			// Any exception raised while cutting or encoding leads to false through the catch.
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
			String tempNum = String.valueOf(maskResultBean.getValue());
			// bulid gets no input value, so only a blank result stops the code from being written.
			if (BtxaUtil.isEmptyString(tempNum) || BtxaUtil.isEmptyString(tempNum.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(tempNum));
		}
		return maskResultBean;
	}
}
