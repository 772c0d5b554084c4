/*
 * Adds a two-character check code to masked e-mail addresses after the parent's custom masking.
 * bulidCheckCode finds the first '.' at or after index 2 and replaces the two characters before it
 * with a code that CheckCodeCharAlgorithm derives from everything earlier, keeping the rest.
 * validateCheckCode recomputes that code for an address that isEmail accepts and compares it, and
 * reHandle returns null.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeCharAlgorithm;
import com.quamevia.algorithm.tactics.system.custom.EmailCustomMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

import java.util.List;

/**
 * 邮箱自定义校验策略处理类
 *
 */
public class CCEmailCustomMaskHandle extends EmailCustomMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = -2406997141839042764L;
	
	/**
	 * 邮箱校验策略构造方法
	 * @param algorithmBean
	 */
	public CCEmailCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> customs){
		super(algorithmBean, customs);
	}


	@Override
	public MaskResultBean handle(Object data) {
		MaskResultBean rb = super.handle(data);
		if(rb.isSuccess()){
			String invalue = String.valueOf(rb.getValue());
			// A null input or a blank masked value is passed back unchanged.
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
		int index = data.indexOf('.', 2);
		String outstr = data.substring(0, index - 2);
		String verifyCode = CheckCodeCharAlgorithm.getInstance().encrypt(outstr, algorithmBean);
		return outstr + verifyCode + data.substring(index);
	}
	
	
	/**校验校验码*/
	public boolean validateCheckCode(String data){
		try {
			//验证格式
			if (!isEmail(data)){
				return false;
			}
			
			int index = data.indexOf('.', 2);
			String outstr = data.substring(0, index - 2);
			String verifyCode = CheckCodeCharAlgorithm.getInstance().encrypt(outstr, algorithmBean);
			// The two characters before the dot are compared with the recomputed code, and any
			// exception reads as false.
			return data.substring(index - 2, index).equals(verifyCode);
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
