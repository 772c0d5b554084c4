/*
 * Holds one regular-expression rule: the pattern text, a tactics type, a replacement string,
 * whether it refers to a built-in tactic and which built-in type, and a section range. The class
 * only stores values and does not compile or check the pattern.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class TacticsRegInfo implements Serializable {

	private static final long serialVersionUID = -1988125945315773767L;
	
	private String regString; // 正则表达式
	
	private int tacticsType; // 策略类型
	
	private String replaceChar; // 替换字符
	
	private boolean sysTac; // 是否内置策略
	
	/**
	 * Only meaningful together with sysTac; the class itself does not enforce that pairing.
	 */
	private int sysTacType; // 所引用的内置策略类型
	
	private int minSection; // 密钥索引区间下限
	
	private int maxSection; // 密钥索引区间上限

	
	public int getSysTacType() {
		return sysTacType;
	}

	public void setSysTacType(int sysTacType) {
		this.sysTacType = sysTacType;
	}

	public boolean isSysTac() {
		return sysTac;
	}

	public void setSysTac(boolean sysTac) {
		this.sysTac = sysTac;
	}

	public String getReplaceChar() {
		return replaceChar;
	}

	public void setReplaceChar(String replaceChar) {
		this.replaceChar = replaceChar;
	}

	public String getRegString() {
		return regString;
	}

	public void setRegString(String regString) {
		this.regString = regString;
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
