/*
 * Adds a check code to masked certificate numbers in the same way as the call-number handler,
 * except that the code sits in the two characters just before the last one, and that last
 * character is kept. handle and bulid rewrite the parent's successful value through
 * bulidCheckCode. validateCheckCode recomputes the code for an 11- or 12-character string and
 * compares it, and reHandle returns null.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.CertificateMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 证件编号数字校验策略处理类
 *
 */
public class CCCertificateMaskHandle extends CertificateMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = 3713650912189986688L;

	/**
	 * 证件编号校验策略构造方法
	 * @param algorithmBean
	 */
	public CCCertificateMaskHandle(AlgorithmBean algorithmBean){
		super(algorithmBean);
	}


	@Override
	public MaskResultBean handle(Object data) {
		MaskResultBean rb = super.handle(data);
		if(rb.isSuccess()){
			String invalue = String.valueOf(rb.getValue());
			// A null input or a blank masked value is returned untouched.
			if(null == data || BtxaUtil.isEmptyString(invalue) || BtxaUtil.isEmptyString(invalue.trim())){
				return rb;
			}
			rb.setValue(bulidCheckCode(invalue));
		}
		return rb;
	}

	
	/**
	 * 构建校验码
	 * @param data
	 * @return
	 */
	public String bulidCheckCode(String data){
		// For a 12-character value, the first nine characters feed CheckCodeNumberAlgorithm, the
		// encrypt result follows them, and character twelve is appended again.
		int endIndex = data.length() - 3;
		String header = data.substring(0, endIndex);
		String verifyCode = CheckCodeNumberAlgorithm.getInstance().encrypt(header, algorithmBean);
		return header + verifyCode + data.substring(data.length() - 1);
	}
	
	
	/**校验校验码*/
	public boolean validateCheckCode(String data){
		try {
			int length = data.length();
			// Only lengths of 11 or 12 are accepted, and any exception below also reads as false.
			if(length != 11 && length!=12){
				return false;
			}
			int endIndex = data.length() - 3;
			String header = data.substring(0, endIndex);
			String verifyCode = CheckCodeNumberAlgorithm.getInstance().encrypt(header, algorithmBean);
			return data.substring(data.length() - 3, data.length() - 1).equals(verifyCode);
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
		MaskResultBean rb = super.bulid();
		if(rb.isSuccess()){
			String invalue = String.valueOf(rb.getValue());
			if(BtxaUtil.isEmptyString(invalue) || BtxaUtil.isEmptyString(invalue.trim())){
				return rb;
			}
			rb.setValue(bulidCheckCode(invalue));
		}
		return rb;
	}

}
