/*
 * Appends a keyed check code to business license values from the parent masking.
 * CheckCodeNumberAlgorithm, with this handle's AlgorithmBean, turns all but the last two
 * characters into a code that replaces those two. validateCheckCode recomputes it to test a value.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.BusinessLicenseMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCBusinessLicenseMaskHandle extends BusinessLicenseMaskHandle implements ICheckCodeHandle{

	private static final long serialVersionUID = -1756507318100552602L;
	
	public CCBusinessLicenseMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		// The code is written only after a successful parent result, for a non-null input and a
		// result that is not blank.
		MaskResultBean handle = super.handle(value);
		if(handle.isSuccess()){
			String valueOf = String.valueOf(handle.getValue());
			if(null == value || BtxaUtil.isEmptyString(valueOf) || BtxaUtil.isEmptyString(valueOf.trim())){
				return handle;
			}
			handle.setValue(bulidCheckCode(valueOf));
		}
		return handle;
	}

	// Replaces the last two characters with the check code
	@Override
	public String bulidCheckCode(String value) {
		// At least two characters are needed. For 18 characters, characters 0-15 are encoded and
		// the code fills positions 16-17.
		int endIndex = value.length() - 2;
		String substring = value.substring(0, endIndex);
		String encrypt = CheckCodeNumberAlgorithm.getInstance().encrypt(substring, algorithmBean);
		return substring + encrypt;
	}

	@Override
	public boolean validateCheckCode(String value) {
		// The value must pass the parent's validate first; any exception while splitting gives
		// false.
		try{
			if(!validate(value)){
				return false;
			}
			int endIndex = value.length() - 2;
			String substring = value.substring(0, endIndex);
			String encrypt = CheckCodeNumberAlgorithm.getInstance().encrypt(substring, algorithmBean);
			return value.substring(value.length() - 2).equals(encrypt);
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
		// A generated value has no input, so only a blank result leaves the code out.
		MaskResultBean handle = super.bulid();
		if(handle.isSuccess()){
			String valueOf = String.valueOf(handle.getValue());
			if(BtxaUtil.isEmptyString(valueOf) || BtxaUtil.isEmptyString(valueOf.trim())){
				return handle;
			}
			handle.setValue(bulidCheckCode(valueOf));
		}
		return handle;
	}

}
