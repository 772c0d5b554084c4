/*
 * Handles fax numbers entirely with the inherited CallNumberMaskHandle logic; the only change is
 * that getType reports 45.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;

/**
 * 
 * @ClassName:   FaxMaskHandle
 * @Description: (类传真号码处理器) 
 */
public class FaxMaskHandle extends CallNumberMaskHandle {

	private static final long serialVersionUID = -5361261728205786647L;
	
	private int type = 45;

	public FaxMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}
	
	@Override
	public int getType() {
		return type;
	}
	
}
