/*
 * Masks a slice of a string by shifting each character in it through MmtaMethodForJava.AsciiShift,
 * leaving the text before and after the slice unchanged; the key, IV and mode arguments are
 * ignored.
 */
package com.quamevia.strategy;

import com.quamevia.fpe.FpeMode;
import com.quamevia.fpe.MmtaMethodForJava;
import com.quamevia.sdm.db.bean.BasicTactics;

import java.util.Map;

public class StrategyCodeShift implements IStrategyService {

	@Override
	public int getStrategeyType() {
		return 0;
	}

	@Override
	public String oprate(boolean isCustom, int ttType, int start, int end, String replaceChar, String key, String iv,
			String in, FpeMode fpeMode) {
		// Needs 0 <= start <= end <= in.length(), or substring throws
		// StringIndexOutOfBoundsException.
		String front = in.substring(0, start);
		String middle = in.substring(start, end);
		String behind = in.substring(end);

		char[] tmp = new char[middle.length()];
		for (int i = 0; i < middle.length(); i++) {
			final char ch = middle.charAt(i);
			// Each character maps to one character, so the result keeps the input's length.
			tmp[i] = MmtaMethodForJava.AsciiShift(ch);
		}
		middle = new String(tmp);
		return front + middle + behind;
	}

	@Override
	public Map<String, Object> generateContext(BasicTactics reqObj) {
		// Returns null, unlike the other strategies, which return an empty map.
		return null;
	}

}
