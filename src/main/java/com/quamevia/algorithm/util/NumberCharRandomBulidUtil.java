/*
 * Shared singleton that builds random strings by drawing each character independently and
 * uniformly from a fixed alphabet or from code points 0x4E00 to 0x9FA5; all calls share one
 * java.util.Random, which is thread-safe.
 */
package com.quamevia.algorithm.util;

import java.util.Random;

/**
 * 
 * @功能:随机数字、字母、汉字生成工具
 */
public class NumberCharRandomBulidUtil {

	private static final String NUMBER = "0123456789";
	private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String LOWER = "abcdefghijklmnopqrstuvwxyz";

	// 常用汉字区间（CJK统一表意文字 一 至 龥）
	private static final int CHINESE_START = 0x4E00;
	private static final int CHINESE_END = 0x9FA5;

	private static NumberCharRandomBulidUtil instance = new NumberCharRandomBulidUtil();

	private Random random = new Random();

	private NumberCharRandomBulidUtil() {
	}

	public static NumberCharRandomBulidUtil getInstance() {
		return instance;
	}

	/** [0, bound) 的随机整数，bound 不大于 0 时为 0 */
	public int rand(int bound) {
		// nextInt throws on a bound of 0 or less, which this guard avoids.
		return bound > 0 ? random.nextInt(bound) : 0;
	}

	/** len 位数字 */
	public String numberBulid(int len) {
		return bulid(NUMBER, len);
	}

	/** 随机 [0, len) 位数字 */
	public String numberBulidRang(int len) {
		// The length is drawn from [0, len), so the result may be empty; len of 0 or less always
		// gives an empty string.
		return bulid(NUMBER, rand(len));
	}

	/** len 位数字与字母 */
	public String numberAndCharBulid(int len) {
		return bulid(NUMBER + UPPER + LOWER, len);
	}

	/** [min, max] 位数字与字母 */
	public String numberAndCharRangBulid(int min, int max) {
		return numberAndCharBulid(rangLength(min, max));
	}

	/** len 位数字与大写字母 */
	public String numberAndUpperCharBulid(int len) {
		return bulid(NUMBER + UPPER, len);
	}

	public String upperBulid(int len) {
		return bulid(UPPER, len);
	}

	public String upperBulid(int min, int max) {
		return upperBulid(rangLength(min, max));
	}

	public String lowerBulid(int len) {
		return bulid(LOWER, len);
	}

	public String lowerBulid(int min, int max) {
		return lowerBulid(rangLength(min, max));
	}

	/** len 个常用汉字 */
	public String chineseBulid(int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			// 0x9FA5 - 0x4E00 + 1 = 20902 possible characters, each a single char.
			sb.append((char) (CHINESE_START + rand(CHINESE_END - CHINESE_START + 1)));
		}
		return sb.toString();
	}

	public String chineseBulid(int min, int max) {
		return chineseBulid(rangLength(min, max));
	}

	/** len 位字母 */
	public String charBulid(int len) {
		return bulid(UPPER + LOWER, len);
	}

	/** [min, max] 的长度，至少 2 位（数字字母校验码占末 2 位） */
	private int rangLength(int min, int max) {
		// Example: min 1 and max 4 draw a length from 1 to 4, and a 1 is raised to 2. If max is
		// below min, rand returns 0 and the length becomes max(2, min).
		return Math.max(2, min + rand(max - min + 1));
	}

	private String bulid(String chars, int len) {
		StringBuilder sb = new StringBuilder();
		// A len of 0 or less skips the loop and returns an empty string.
		for (int i = 0; i < len; i++) {
			sb.append(chars.charAt(rand(chars.length())));
		}
		return sb.toString();
	}
}
