/*
 * Adds a check code to masked call numbers. handle and bulid take the parent's successful result
 * and rebuild its value so that the last two characters become a code. CheckCodeNumberAlgorithm
 * derives that code, using the inherited algorithmBean, from everything before those two
 * characters. validateCheckCode repeats the derivation on a number that CallNumberValidate accepts
 * and compares the result with the tail, while reHandle returns null.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.CallNumberMaskHandle;
import com.quamevia.algorithm.tactics.validate.CallNumberValidate;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 电话号码数字校验策略处理类
 *
 */
public class CCCallNumberMaskHandle extends CallNumberMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = 7624689668239872748L;
	

	/**
	 * 电话号码校验策略构造方法
	 * @param algorithmBean
	 */
	public CCCallNumberMaskHandle(AlgorithmBean algorithmBean){
		super(algorithmBean);
	}


	@Override
	public MaskResultBean handle(Object data) {
		MaskResultBean rb = super.handle(data);
		if(rb.isSuccess()){
			String invalue = String.valueOf(rb.getValue());
			// A null input or a blank masked value is passed back unchanged, with no check code.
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
		// The last two characters are dropped and the encrypt result is appended in their place.
		// For example, "13812345678" keeps "138123456". A value shorter than two characters makes
		// substring throw.
		int endIndex = data.length() - 2;
		String header = data.substring(0, endIndex);
		String verifyCode = CheckCodeNumberAlgorithm.getInstance().encrypt(header, algorithmBean);
		return header + verifyCode;
	}
	
	
	/**校验校验码*/
	public boolean validateCheckCode(String data){
		try {
			//验证格式
			if (!CallNumberValidate.isCallnumber(data)){
				return false;
			}
			int endIndex = data.length() - 2;
			String header = data.substring(0, endIndex);
			String verifyCode = CheckCodeNumberAlgorithm.getInstance().encrypt(header, algorithmBean);
			// Any exception, from substring or from encrypt, is caught below and reads as a failed
			// check.
			return data.substring(endIndex).equals(verifyCode);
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
