/*
 * A composite handler that runs its child handlers in list order and passes each successful
 * child's output on to the next child. support is true as soon as any child supports the value.
 * bulid returns the first successful child result, and otherwise a random string from
 * numberAndCharRangBulid(4, 10).
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 模糊化屏蔽战术,依次使用各子战术进行屏蔽
 * 
 *
 */
public class VagueMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = 1L;
	private int type = 199;

	private List<IMaskHandle> child = new ArrayList<>();

	public VagueMaskHandle(AlgorithmBean algorithmBean, List<IMaskHandle> child) {
		super(algorithmBean);
		// This replaces the default empty list. A null list would make the loops in handle,
		// support and bulid throw a NullPointerException.
		this.child = child;
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}

		boolean success = false;
		// 依次应用每个处理成功的子战术
		for (IMaskHandle iMaskHandle : child) {
			MaskResultBean handle = iMaskHandle.handle(value);
			if (handle.isSuccess()) {
				value = handle.getValue();
				success = true;
			}
		}
		return new MaskResultBean(success, value, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		return null;
	}

	@Override
	public boolean support(Object value) {
		for (IMaskHandle iMaskHandle : child) {
			//如果孩子支持,则,该父亲支持
			if(iMaskHandle.support(value)){
				return true;
			}
		}
		
		return false;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		for (IMaskHandle iMaskHandle : child) {
			MaskResultBean handle = iMaskHandle.bulid();
			if (handle.isSuccess()) {
				return handle;
			}
		}
		
		// 没有相关战术支持该屏蔽Bean
		return new MaskResultBean(true, NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(4, 10), type);
		
	}
}
