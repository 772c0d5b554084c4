/*
 * Embeds a check code in ID card values produced by the custom ID card masking handler. The custom
 * list is passed straight to the parent. handle and bulid send the parent's successful, non-blank
 * value to bulidCheckCode, which handles 18- and 15-character values differently. For 18
 * characters it also recomputes the final character with IdCardValidate. validateCheckCode
 * recomputes the code from the same prefix and compares it with the embedded positions.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.custom.IdCardCustomMaskHandle;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;
import com.quamevia.ui.util.BtxaUtil;

import java.util.List;

/**
 * 身份证掩码处理器(支持15/18位)(自定义身份证版本, 带校验码验证)
 * 18位：第十五位到第十六位为校验码,最后一位重新计算身份证校验位
 * 15位：第十三位到第十四位为校验码
 */
public class CCIdCardCustomMaskHandle extends IdCardCustomMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = 3019410887328365351L;

	public CCIdCardCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom) {
		super(algorithmBean, custom);
	}

	@Override
	public MaskResultBean handle(Object data) {
		// The check code is derived from the masked text, so masking comes first.
		MaskResultBean result = super.handle(data);
		if (result.isSuccess()) {
			String value = String.valueOf(result.getValue());
			// Null input or a blank masked value returns the parent's result unchanged.
			if(null == data || BtxaUtil.isEmptyString(value) || BtxaUtil.isEmptyString(value.trim())){
				return result;
			}
			result.setValue(this.bulidCheckCode(value));
		}
		return result;
	}

	/**
	 * Builds the value by length. Any length other than 18 or 15 is returned unchanged.
	 */
	public String bulidCheckCode(String src) {
		int dataLength = src.length();
		if (dataLength == 18) {
			String s1 = src.substring(0, 14);
			String c1 = CheckCodeNumberAlgorithm.getInstance().encrypt(s1,algorithmBean);
			StringBuilder tmpBuilder = new StringBuilder();
			// The result holds characters 0 to 13, then the code in place of 14 and 15, then the
			// original character 16. The appended code is assumed to be two characters.
			tmpBuilder.append(s1).append(c1).append(src.substring(16,17));
			// The last character is recomputed from the 17 characters built so far, so it stays
			// consistent after the code is inserted.
			return tmpBuilder.append(IdCardValidate.calculateValidateValue(tmpBuilder)).toString();
		} else if (dataLength == 15) {
			String tmpString = src.substring(0,12);
			String str = CheckCodeNumberAlgorithm.getInstance().encrypt(tmpString, algorithmBean);
			// For 15 characters, the code replaces positions 12 and 13, and character 14 is kept.
			// There is no trailing recomputation in this case.
			return tmpString+str+src.substring(14,15);
		} else {
			return src;
		}
	}

	public boolean validateCheckCode(String src) {
		try {
			int dataLength = src.length();
			if (dataLength == 18) {
				String tmp = src.substring(0, 14);
				String calculateString = CheckCodeNumberAlgorithm.getInstance().encrypt(tmp,algorithmBean);
				// Only positions 14 and 15 are compared; the recomputed final character is not
				// checked.
				return src.substring(14,16).equals(calculateString);
			} else if (dataLength == 15) {
				String tmp = src.substring(0, 12);
				String calculateString = CheckCodeNumberAlgorithm.getInstance().encrypt(tmp, algorithmBean);
				// For 15 characters, positions 12 and 13 hold the code.
				return src.substring(12,14).equals(calculateString);
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public MaskResultBean reHandle(Object data) {
		return null;
	}

	@Override
	public MaskResultBean bulid() {
		// Generated values get the same length-based treatment as masked input in handle.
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
