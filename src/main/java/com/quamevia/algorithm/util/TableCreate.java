/*
 * Derives a per-user table: the first 64 bits of the user's SHA-256 seed one Random, which
 * shuffles the digit, upper-case and lower-case blocks of each row in turn.
 */
package com.quamevia.algorithm.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import com.quamevia.algorithm.resource.RegionKTable;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 
 * @功能:按用户生成码表（同一用户得到同一码表），形状与默认码表相同
 */
public class TableCreate {

	/**
	 * 以用户名的SHA-256为种子，分别打乱每行的 0-9、Z-A、z-a 三段
	 */
	public static char[][] keytableinit(String user) {
		// parseUnsignedLong accepts all 16 hex digits, including values that parseLong would
		// reject as too large.
		Random random = new Random(Long.parseUnsignedLong(BtxaUtil.getSHA256(user).substring(0, 16), 16));
		char[][] table = new char[RegionKTable.DEFAULT_KTABLE.length][];
		// One user keeps the same table only while the row count and the order of shuffle calls
		// stay the same; changing either changes every user's table.
		for (int i = 0; i < table.length; i++) {
			String row = shuffle("0123456789", random) + shuffle("ZYXWVUTSRQPONMLKJIHGFEDCBA", random)
					+ shuffle("zyxwvutsrqponmlkjihgfedcba", random);
			table[i] = row.toCharArray();
		}
		return table;
	}

	private static String shuffle(String block, Random random) {
		List<Character> chars = new ArrayList<>();
		for (char c : block.toCharArray()) {
			chars.add(c);
		}
		Collections.shuffle(chars, random);
		StringBuilder sb = new StringBuilder();
		for (char c : chars) {
			sb.append(c);
		}
		return sb.toString();
	}
}
