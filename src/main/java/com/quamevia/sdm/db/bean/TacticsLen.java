/*
 * Describes one positional rule: start and end bounds, a tactics type code, a replacement string
 * and a minimum and maximum section. The class only stores these values; whatever reads them
 * applies them.
 */
package com.quamevia.sdm.db.bean;

import java.io.Serializable;

public class TacticsLen implements Serializable {

    private static final long serialVersionUID = 3593911674528028304L;
    
    private int start;
    
    private int end;
    
    private int tacticsType;
    
    private String replaceChar; // 替换字符（用什么字符替换）
    
    private int minSection; // 密钥索引区间下限
    
    private int maxSection; // 密钥索引区间上限
    
    public TacticsLen() {
    	
    }
    
    /**
     * Sets only the bounds and type; replaceChar stays null and both section limits stay 0 until
     * their setters are called.
     */
    public TacticsLen(int start, int end, int tacticsType) {
		this.start = start;
		this.end = end;
		this.tacticsType = tacticsType;
	}
    
	public String getReplaceChar() {
		return replaceChar;
	}

	public void setReplaceChar(String replaceChar) {
		this.replaceChar = replaceChar;
	}

	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getEnd() {
		return end;
	}
	public void setEnd(int end) {
		this.end = end;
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
