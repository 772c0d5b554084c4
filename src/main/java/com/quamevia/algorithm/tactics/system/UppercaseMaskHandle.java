/*
 * Masks the whole trimmed value with UppercaseAlgorithm, and returns an empty value unchanged with
 * success true. There is no reverse: reHandle returns null instead of a result, so callers must
 * check for null. bulid produces a random uppercase value with upperBulid(4, 10).
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.UppercaseAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

/**
 * 大写字母屏蔽
 * 
 *
 */
public class UppercaseMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = -4637841263108397983L;
	private int type = 22;
	
	public UppercaseMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString=String.valueOf(value).trim();
		if(dataString.isEmpty()){
			return new MaskResultBean(true,value,type);	
		}
		//加密
		return new MaskResultBean(true,UppercaseAlgorithm.getInstance().encrypt(dataString,algorithmBean),type);
	}

	/**
	 * Returns null rather than a failed MaskResultBean.
	 */
	@Override
	public MaskResultBean reHandle(Object value) {
		//加密方案无逆向解密 
		return null;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true,NumberCharRandomBulidUtil.getInstance().upperBulid(4, 10),type);
	}

}
