/*
 * Masks a boolean by replacing it with a random true or false drawn from the shared random
 * utility. Both handle and bulid ignore any input and wrap the random value in a new result bean.
 * reHandle returns null, support returns false, and getType returns 0.
 */
package com.quamevia.algorithm.other.handle;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

/**
 * <p>
 * boolean 数据脱敏
 * </p>
 * 
 */
public class BooleanMaskHadle extends AMaskHandle{
	private static final long serialVersionUID = 4240811970861262350L;

	public BooleanMaskHadle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object obj) {
		// The input object is never read, and the value r decides the flag.
		int r = NumberCharRandomBulidUtil.getInstance().rand(2);
		// Only r equal to 0 yields false, and any other value yields true.
		boolean flag = r==0?false:true;
		return new MaskResultBean(true,flag,0);
	}

	@Override
	public MaskResultBean reHandle(Object obj) {
		return null;
	}

	@Override
	public boolean support(Object object) {
		return false;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		int r = NumberCharRandomBulidUtil.getInstance().rand(2);
		boolean flag = r==0?false:true;
		return new MaskResultBean(true,flag,0);
	}

}
