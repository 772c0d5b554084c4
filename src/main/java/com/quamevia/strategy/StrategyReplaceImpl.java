/*
 * Replaces a slice of a string with a replace text. It also has a static helper that overwrites
 * random positions.
 */
package com.quamevia.strategy;

import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StrategyReplaceImpl implements IStrategyService {

	@Override
	public int getStrategeyType() {
		return BasicTactics.TACTICS_REPLACE;
	}

	/**
	 * The whole slice is replaced once, not one character at a time, so the length can change. For
	 * example, "abcdef" with start 1, end 4 and "*" gives "a*ef".
	 */
	@Override
	public String oprate(boolean isCustom, int ttType, int start, int end, String replaceChar, String key, String iv,
			String in, FpeMode fpeMode) {
		in = in.substring(0, start) + replaceChar + in.substring(end);
		return in;
	}

	/**
	 * A string of length 0 or 1 becomes the replace text itself. Otherwise len/2 random positions
	 * are overwritten. Picks can repeat, so "abcd" gets two picks and may end up with only one
	 * character changed.
	 */
	public static String getRandomReplaceChar(String dataString,String replaceChar) {
		int len = dataString.length();
		if (len<=1) {
			return replaceChar;
		}
		Random ra =new Random();
		for(int i = 0;i<(len/2);i++)
		{
			int x=ra.nextInt(len);
			// With a one-character replaceChar the length stays the same, so every index x from
			// nextInt(len) stays inside the string.
			dataString = dataString.substring(0, x) + replaceChar + dataString.substring(x+1);
		}
		return dataString;
	}

	@Override
	public Map<String, Object> generateContext(BasicTactics reqObj) {
		// No context is needed, so a new empty map is returned.
		Map<String,Object> context = new HashMap<String,Object>();
		return context;
	}
}
