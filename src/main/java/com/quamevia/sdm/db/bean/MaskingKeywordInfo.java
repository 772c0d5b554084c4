/*
 * Holds one masking keyword with its tactics type, its replacement text and an index range given
 * by minSection and maxSection. The setters accept any values, so callers must keep minSection no
 * greater than maxSection.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

/**
 * 脱敏关键字基本信息
 * 
 * 
 */
public class MaskingKeywordInfo implements Serializable {

	private static final long serialVersionUID = -4864395813487782059L;

	private String word;

	private int tacticsType;

	/**
	 * replaceChar is a String, so it is not limited to a single character.
	 */
	private String replaceChar;

	private int minSection;//密钥索引区间下限

	private int maxSection;//密钥索引区间上限

	public String getReplaceChar() {
		return replaceChar;
	}

	public void setReplaceChar(String replaceChar) {
		this.replaceChar = replaceChar;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getTacticsType() {
		return tacticsType;
	}

	public void setTacticsType(int tacticsType) {
		this.tacticsType = tacticsType;
	}

	public int getMinSection() {
		return minSection;
	}

	public void setMinSection(int minSection) {
		this.minSection = minSection;
	}

	public int getMaxSection() {
		return maxSection;
	}

	public void setMaxSection(int maxSection) {
		this.maxSection = maxSection;
	}
}
