/*
 * Runs one masking pass over a string with the handler that MaskHandleFactory builds from the
 * given tactics, returning null, empty or single-space input unchanged.
 */
package com.quamevia.algorithm.tactics.test;

import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.sdm.db.bean.BasicTactics;

public class MaskHandleTest {

	public static Object test(String dataString,BasicTactics bt) throws Exception {
		if (dataString == null) {
			return dataString;
		}
		// Only a single space is short-circuited; longer blank strings still reach the handler.
		if (dataString.length()<1||" ".equals(dataString)) {
			return dataString;
		}
		return MaskHandleFactory.build(bt).handle(dataString).getValue();
	}
}
