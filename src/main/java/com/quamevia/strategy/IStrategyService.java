/*
 * Sets the contract shared by the masking strategies: each reports a type code, masks a slice
 * [start, end) of a string and returns the whole string, and can build a context map from a tactic
 * bean.
 */
package com.quamevia.strategy;

import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;

import java.util.Map;

public interface IStrategyService {

	/*
	 * mode:返回策略的类型（加密，替换。。。）
	 */

	int getStrategeyType();

	/**
	 * Each implementation reads only the arguments it needs.
	 */
	String oprate(boolean isCustom, int ttType, int start, int end, String replaceChar, String key, String iv, String in,
			FpeMode fpeMode);

	Map<String, Object> generateContext(BasicTactics reqObj);
}
