/*
 * Substitutes each digit and ASCII letter through a row of the bean's key table. The row index is
 * the running key modulo the row count, starting at the shift number and rising by one per
 * character. Decrypt walks the same rows and finds the character's column. Other characters stay
 * as they are.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

public class MmtaAlgorithm implements IAlgorithm<String> {

	private static MmtaAlgorithm instance = new MmtaAlgorithm();

	private MmtaAlgorithm() {
	};

	public static MmtaAlgorithm getInstance() {
		return instance;
	}

	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		long keys = algorithmBean.getShiftNum();
		char[] tmp = value.toCharArray();
		char[][] kt = algorithmBean.getkTable();
		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = mmtaEncrypt(tmp[i], keys, kt);
			keys += 1;
		}
		return String.valueOf(tmp);
	}

	/**
	 * Handles a single character using the shift number as the key, with no per-position increase.
	 */
	public char encrypt(char value, AlgorithmBean algorithmBean) {
		return mmtaEncrypt(value, algorithmBean.getShiftNum(), algorithmBean.getkTable());
	}

	/**
	 * Writes the results back into the caller's array before building the string.
	 */
	public String encrypt(char[] tmp, AlgorithmBean algorithmBean) {
		long keys = algorithmBean.getShiftNum();
		char[][] kt = algorithmBean.getkTable();
		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = mmtaEncrypt(tmp[i], keys, kt);
			keys += 1;
		}
		return String.valueOf(tmp);
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		long keys = algorithmBean.getShiftNum();
		char[][] kt = algorithmBean.getkTable();
		char[] tmp = value.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = mmtaDecrypt(tmp[i], keys, kt);
			keys += 1;
		}
		return String.valueOf(tmp);
	}

	public String decrypt(char[] tmp, AlgorithmBean algorithmBean) {
		long keys = algorithmBean.getShiftNum();
		char[][] kt = algorithmBean.getkTable();
		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = mmtaDecrypt(tmp[i], keys, kt);
			keys += 1;
		}
		return String.valueOf(tmp);
	}

	public char mmtaEncrypt(char value, long key, char[][] keytb) {
		int index = (int) (key % keytb.length);
		// Digits use columns 0 to 9. 'Z' (90) down to 'A' (65) map to columns 10 to 35 via 100 -
		// value, and 'z' (122) down to 'a' (97) map to 36 to 61 via 158 - value, so a row needs 62
		// columns.
		if (value - '0' >= 0 && '9' - value >= 0) {
			value = keytb[index][value - '0'];
		} else if (value - 'A' >= 0 && 'Z' - value >= 0) {
			value = keytb[index][100 - value];
		} else if (value - 'a' >= 0 && 'z' - value >= 0) {
			value = keytb[index][158 - value];
		}
		return value;
	}

	private char mmtaDecrypt(char value, long key, char[][] keytb) {
		char[] de = keytb[(int)(key % keytb.length)];
		for (int i = 0; i < de.length; i++) {
			// The first matching column wins, so each row needs distinct characters for decryption
			// to invert encryption. A character found in no column comes back unchanged.
			if (value == de[i]) {
				if (i < 10)
					return (char) ('0' + i);
				// Inverts the column mapping: column 12 gives 100-12 = 88 ('X'), and column 40
				// gives 158-40 = 118 ('v').
				if (i < 36)
					return (char) (100 - i);
				else
					return (char) (158 - i);
			}
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}
}
