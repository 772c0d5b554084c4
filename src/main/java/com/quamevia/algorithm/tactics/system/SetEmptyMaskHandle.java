/*
 * Replaces any value with whatever SetEmptyAlgorithm produces; there is no reverse and no blank
 * check.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.SetEmptyAlgorithm;

/**
 * 设置为空处理类
 *
 */
public class SetEmptyMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = 3430637845349561526L;
	private int type = 21;

	public SetEmptyMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object datas) {
		// No trim is applied, and String.valueOf turns null into the text "null" before it reaches
		// the algorithm.
		return new MaskResultBean(true,
				SetEmptyAlgorithm.getInstance().encrypt(String.valueOf(datas), algorithmBean), this.type);
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		// Returns null, not a result bean, so callers must check before use.
		return null;
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, SetEmptyAlgorithm.getInstance().encrypt("", algorithmBean), this.type);
	}
}
