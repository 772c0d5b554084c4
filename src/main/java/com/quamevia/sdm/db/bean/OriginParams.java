/*
 * Pairs a list of data strings with a list of tactics type codes for tracing.
 */
package com.quamevia.sdm.db.bean;

import com.quamevia.sdm.transfer.bean.DesParamsConstant;

import java.util.ArrayList;
import java.util.List;

public class OriginParams {

	private List<String> data;

	private List<Integer> tacticsType;

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

	public List<Integer> getTacticsType() {
		return tacticsType;
	}

	public void setTacticsType(List<Integer> tacticsType) {
		this.tacticsType = tacticsType;
	}

	public String toLogString() {
		List<String> d = new ArrayList<>();
		// Each code is unboxed and turned into a label through
		// DesParamsConstant.getTacticsTypelable. A null list or a null element throws
		// NullPointerException.
		for (int type : tacticsType) {
			d.add(DesParamsConstant.getTacticsTypelable(type));
		}
		return String.format("{数据：%s, 策略：%s}", data, d);
	}

}
