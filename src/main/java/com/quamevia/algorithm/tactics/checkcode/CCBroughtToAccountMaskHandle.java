/*
 * Appends a keyed check code to the values produced by the parent account masking.
 * CheckCodeNumberAlgorithm computes the code from every character except the last two, using this
 * handle's AlgorithmBean, and the code takes their place. validateCheckCode recomputes the code to
 * test a value.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.BroughtToAccountMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCBroughtToAccountMaskHandle extends BroughtToAccountMaskHandle implements ICheckCodeHandle{

	private static final long serialVersionUID = -3498388434138126141L;
	
	public CCBroughtToAccountMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		// The code is added only when the parent succeeded, the input was non-null and the result
		// is not blank.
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
		// Needs at least two characters. For a 12-character value, characters 0-9 are encoded and
		// the code takes positions 10-11; a code of any other length changes the total length.
		int endIndex = value.length() - 2;
		String substring = value.substring(0, endIndex);
		String encrypt = CheckCodeNumberAlgorithm.getInstance().encrypt(substring, algorithmBean);
		return substring + encrypt;
	}

	@Override
	public boolean validateCheckCode(String value) {
		// The value must first pass the parent's account check; any exception, such as a value too
		// short to split, gives false.
		try{
			if(!isBroughtToAccount(value)){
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
		// Generation has no input, so only a blank generated value skips the code.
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
