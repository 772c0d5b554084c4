/*
 * Puts a keyed check code into standard bank card masking. The parent's masked or generated number
 * has two characters, computed by CheckCodeNumberAlgorithm from its leading part with this
 * handle's AlgorithmBean, placed before its last character. validateCheckCode recomputes them to
 * test a value.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.BankcardMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCBankcardMaskHandle extends BankcardMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = 6438208857407848003L;
	

	public CCBankcardMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		// The code is added only after a successful parent result, for a non-null input and a
		// result that is not blank; otherwise the result passes through as it is.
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

	// Replaces the two characters before the last one with the check code
	@Override
	public String bulidCheckCode(String value) {
		// The value must have three or more characters. For a 19-digit number, digits 0-15 are
		// encoded and the code fills positions 16-17.
		int endIndex = value.length() - 3;
		String substring = value.substring(0, endIndex);
		String encrypt = CheckCodeNumberAlgorithm.getInstance().encrypt(substring, algorithmBean);
		return substring + encrypt + value.substring(value.length() - 1);
	}

	@Override
	public boolean validateCheckCode(String value) {
		// A failed bank card check or any thrown exception gives false.
		try{
			if(!isBankCard(value)){
				return false;
			}
			int endIndex = value.length() - 3;
			String substring = value.substring(0, endIndex);
			String encrypt = CheckCodeNumberAlgorithm.getInstance().encrypt(substring, algorithmBean);
			return value.substring(value.length() - 3, value.length() - 1).equals(encrypt);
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
		// Generated numbers have no input, so only a blank result skips the check code.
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
