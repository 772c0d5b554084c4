/*
 * Masks any non-blank value by sending its trimmed text to LowercaseAlgorithm.encrypt. Blank text
 * returns the original value marked successful. bulid asks NumberCharRandomBulidUtil for a
 * lowercase string with bounds 4 and 12.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.LowercaseAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

/**
 * <p>描述：小写字母处理类</p>
 * 
 *
 */
public class LowercaseMaskHandle extends AMaskHandle {

	/**
	 * 序列化UID
	 */
	private static final long serialVersionUID = 442809715565054677L;

	private int type = 23;

	public LowercaseMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		
		// There is no format check, so every non-blank input reports success.
		return new MaskResultBean(true, LowercaseAlgorithm.getInstance().encrypt(dataString,algorithmBean),type);
	}
	
	@Override
	public MaskResultBean reHandle(Object value){
		return null;
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, NumberCharRandomBulidUtil.getInstance().lowerBulid(4, 12), type);
	}

}
