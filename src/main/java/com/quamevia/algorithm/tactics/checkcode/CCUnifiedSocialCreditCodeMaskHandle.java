/*
 * Adds a check-code step to the unified social credit code masking of the parent handler. handle
 * and bulid take the parent's successful, non-blank result and let bulidCheckCode replace its last
 * two characters with a code that CheckCodeCharUpperAlgorithm derives from the rest using
 * algorithmBean. validateCheckCode recomputes that code and compares it with a string's own last
 * two characters.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeCharUpperAlgorithm;
import com.quamevia.algorithm.tactics.system.UnifiedSocialCreditCodeMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCUnifiedSocialCreditCodeMaskHandle extends UnifiedSocialCreditCodeMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = 7210523867856860219L;
	
	public CCUnifiedSocialCreditCodeMaskHandle(AlgorithmBean algorithmBean, Object value) {
		super(algorithmBean, value);
	}

	@Override
	public MaskResultBean handle(Object value) {
		MaskResultBean resultBean = super.handle(value);
		if(resultBean.isSuccess()) {
			String newData = String.valueOf(resultBean.getValue());
			// A null input or a blank masked value comes back exactly as the parent produced it,
			// so empty data gets no check code.
			if(null == value || BtxaUtil.isEmptyString(newData) || BtxaUtil.isEmptyString(newData.trim())) {
				return resultBean;
			}
			resultBean.setValue(this.bulidCheckCode(newData));
		}
		return resultBean;
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		return null;
	}

	@Override
	public MaskResultBean bulid() {
		MaskResultBean resultBean = super.bulid();
		if(resultBean.isSuccess()) {
			String newData = String.valueOf(resultBean.getValue());
			if(BtxaUtil.isEmptyString(newData) || BtxaUtil.isEmptyString(newData.trim())) {
				return resultBean;
			}
			resultBean.setValue(this.bulidCheckCode(newData));
		}
		return resultBean;
	}
	
	/**
	 * 用去掉末两位后的主体编码构建校验码
	 */
	@Override
	public String bulidCheckCode(String data) {
		// Needs at least two characters: for an 18-character value the first 16 are kept and the
		// check code is appended after them.
		int index = data.length()-2;
		String codeMain = data.substring(0, index);//主体编码
		String checkCode = CheckCodeCharUpperAlgorithm.getInstance().encrypt(codeMain, algorithmBean);//校验码
		return codeMain+checkCode;
	}

	/**
	 * 验证code
	 */
	@Override
	public boolean validateCheckCode(String code) {
		try {
			// Only strings that isOrganizationCode accepts are compared; any exception, such as
			// one from a string under two characters, gives false.
			if(isOrganizationCode(code)) {
				int index = code.length()-2;
				String codeMain = code.substring(0, index);//主体编码
				String checkCode = CheckCodeCharUpperAlgorithm.getInstance().encrypt(codeMain, algorithmBean);//校验码
				String codeCC = code.substring(code.length()-2);//获取原数据末两位校验码
				if(codeCC.equals(checkCode)) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

}
