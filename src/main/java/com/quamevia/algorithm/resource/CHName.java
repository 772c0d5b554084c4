/*
 * During class initialization, loads four word resources: a list whose file prefix comes from the
 * chname.first property, an exclusion set, a list of single characters from secondName, and a list
 * whose prefix comes from chname.first.2word. Each list is paired with a map from value to index,
 * which serves the contains and indexOf lookups. Every loader swallows its exceptions without
 * logging, so a missing or unreadable file simply leaves its structures empty or partly filled.
 * File suffixes and GBK re-decoding come from AlgorithmProperty.
 */
package com.quamevia.algorithm.resource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CHName {

	private static List<String> THNAMESTRING = new ArrayList<>();
	private static Map<String, Integer> thnameIndex = new HashMap<>();
	private static List<String> thname2Word = new ArrayList<>();
	private static Map<String, Integer> thnameIndex2Word = new HashMap<>();
	private static Map<String, Integer> EXCLUDE_CHNAME = new HashMap<>();
	private static List<String> secondNameString = new ArrayList<>();
	private static Map<String, Integer> secondNameStringIndex = new HashMap<>();

	static {
		// Each loader fills only its own fields, so their order does not matter, but all four need
		// AlgorithmProperty to be loaded.
		init();
		initExcludeChname();
		initCHName();
		initCHName2Word();
	}

	/**
	 * Returns the list itself, so changes made by a caller affect every lookup.
	 */
	public static List<String> getThName() {
		return THNAMESTRING;
	}

	public static boolean containsThName(String value) {
		Integer index = thnameIndex.get(value);
		return index != null;
	}

	public static List<String> getThName2Word() {
		return thname2Word;
	}

	public static boolean containsThName2Word(String value) {
		Integer index = thnameIndex2Word.get(value);
		return index != null;
	}

	public static int indexOfThName2Word(String value) {
		Integer index = thnameIndex2Word.get(value);
		if (null == index) {
			return -1;
		}
		return index;
	}

	public static int indexOfThName(String value) {
		Integer index = thnameIndex.get(value);
		if (null == index) {
			return -1;
		}
		return index;
	}

	public static boolean containsExcludeChname(String value) {
		Integer index = EXCLUDE_CHNAME.get(value);
		return index != null;
	}

	public static List<String> getSecondNameString() {
		return secondNameString;
	}

	public static int secondNameStringIndexOf(String value) {
		Integer index = secondNameStringIndex.get(value);
		if (null == index) {
			return -1;
		}
		return index;
	}

	private static void init() {
		String encode = AlgorithmProperty.getEncode();
		String code = AlgorithmProperty.getCode();
		// If the key is absent, concatenation below turns the prefix into the text "null".
		String prefix = AlgorithmProperty.getString("chname.first");

		InputStream is = CHName.class.getClassLoader().getResourceAsStream(prefix + encode + ".txt");
		BufferedReader reader = null;
		String buffString = null;
		// Any exception ends the read silently, with no log, and keeps the lines already added.
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			int index = 0;
			while ((buffString = reader.readLine()) != null) {
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if ("GBK".equals(code.toUpperCase())) {
					buffString = new String(buffString.getBytes(), "utf-8");
					buffString = new String(buffString.getBytes("gbk"));
				}
				THNAMESTRING.add(buffString);
				// A repeated line keeps both list entries, while the map holds its later index.
				thnameIndex.put(buffString, index++);
			}
		} catch (Exception e) {
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
			}
		}
	}

	private static void initExcludeChname() {
		String encode = AlgorithmProperty.getEncode();
		String code = AlgorithmProperty.getCode();

		InputStream is = CHName.class.getClassLoader().getResourceAsStream("axclude_chname" + encode + ".txt");
		BufferedReader reader = null;
		String buffString = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			int index = 0;
			while ((buffString = reader.readLine()) != null) {
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if ("GBK".equals(code.toUpperCase())) {
					buffString = new String(buffString.getBytes(), "utf-8");
					buffString = new String(buffString.getBytes("gbk"));
				}
				// Only the presence of a key matters; containsExcludeChname never reads the stored
				// index.
				EXCLUDE_CHNAME.put(buffString, index++);
			}
		} catch (Exception e) {
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * All lines are joined without separators and the text is then cut into single characters. For
	 * example, the lines "ab" and "c" give "a", "b" and "c" at indexes 0, 1 and 2.
	 */
	private static void initCHName() {
		String encode = AlgorithmProperty.getEncode();
		String code = AlgorithmProperty.getCode();

		InputStream is = null;
		BufferedReader reader = null;

		try {
			String tmp = "";

			is = CHName.class.getClassLoader().getResourceAsStream("secondName" + encode + ".txt");
			reader = new BufferedReader(new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			while ((tmp = reader.readLine()) != null) {
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if ("GBK".equals(code.toUpperCase())) {
					tmp = new String(tmp.getBytes(), "utf-8");
					tmp = new String(tmp.getBytes("gbk"));
				}
				sb.append(tmp);
			}
			String text = sb.toString();
			int length = text.length();
			for (int i = 0; i < length; i++) {
				// substring(i, i + 1) cuts by UTF-16 code unit, so a character outside the Basic
				// Multilingual Plane ends up as two separate entries.
				String substring = text.substring(i, i + 1);
				secondNameString.add(substring);
				// There is one list entry per position, so i is also the list index. A repeated
				// character keeps every list entry, but the map holds its last position.
				secondNameStringIndex.put(substring, i);
			}
		} catch (Exception e) {
		} finally {
			try {
				// Close failures are ignored for both the stream and the reader.
				is.close();
			} catch (Exception e) {
			}
			try {
				reader.close();
			} catch (Exception e) {
			}
		}

	}

	private static void initCHName2Word() {
		String encode = AlgorithmProperty.getEncode();
		String code = AlgorithmProperty.getCode();
		String prefix = AlgorithmProperty.getString("chname.first.2word");

		InputStream is = CHName.class.getClassLoader().getResourceAsStream(prefix + encode + ".txt");
		BufferedReader reader = null;
		String buffString = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			int index = 0;
			while ((buffString = reader.readLine()) != null) {
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if ("GBK".equals(code.toUpperCase())) {
					buffString = new String(buffString.getBytes(), "utf-8");
					buffString = new String(buffString.getBytes("gbk"));
				}
				// A repeated line keeps both list entries, while the map holds its later index.
				thname2Word.add(buffString);
				thnameIndex2Word.put(buffString, index++);
			}
		} catch (Exception e) {
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
			}
		}
	}

}
