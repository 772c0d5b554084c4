/*
 * Masks a value by hashing its trimmed text with HashAlgorithm and tagging the result with type
 * 34. bulid makes a random uppercase string and runs it through handle, so generated samples have
 * the same form as hashed output.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.HashAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

/**
 * 
 * @ClassName:   HashMaskHandle
 * @Description: (哈希处理器) 
 */
public class HashMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -2342135674062542279L;

	private int type = 34;
	
	public HashMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		// Blank text after trimming is returned untouched, so an empty field does not become a
		// hash.
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		return new MaskResultBean(true, HashAlgorithm.getInstance().encrypt(dataString, algorithmBean), type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		return null;
	}
	
	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, handle(NumberCharRandomBulidUtil.getInstance().upperBulid(4, 10)).getValue(), type);
	}
	
}
