/*
 * Holds the settings that the masking algorithms read: a space-padded key, an IV, a substitution
 * table, and a shift number that the constructor derives once from the key. Rotation-based
 * algorithms read getShiftNum, and table-based ones read getkTable. The min/max section pair
 * drives bulidKeyNum. Unless they are set after construction, the flags stay false and the
 * sections stay 0.
 */
package com.quamevia.algorithm.bean;

import com.quamevia.algorithm.resource.RegionKTable;
import com.quamevia.ui.util.BtxaUtil;

public class AlgorithmBean {
    /**
     * Used for both the key and the IV whenever BtxaUtil.isEmptyString reports the argument as
     * empty.
     */
    public static final String DEFAULT_KEY = "123456          ";
    
    // 加密用 Key
    private String key;
    private String iv;
    
    /**
     * Rows of substitution characters; AsciiShiftAlgorithm picks a row by taking a random number
     * modulo the row count.
     */
    private char[][] kTable;
    // key生成的转移数
    private long shiftNum;

    private String checkCodeKey;

    private boolean origin;
    private boolean accurateMask;
    private boolean reservedSpaces;

    // 保留列间的排列关系
    private boolean keepColumnRelation;

    private int minSection;
    private int maxSection;
    
    public AlgorithmBean(String key, String iv, char[][] kTable) {
        // %-16s pads a key shorter than 16 characters with trailing spaces and leaves a longer key
        // whole, so shiftNum is built from the padded form.
        this.key = BtxaUtil.isEmptyString(key) ? DEFAULT_KEY : String.format("%-16s", key);
        this.iv = BtxaUtil.isEmptyString(iv) ? DEFAULT_KEY : iv;
        
        // A null table falls back to RegionKTable.DEFAULT_KTABLE.
        this.kTable = (kTable == null) ? RegionKTable.DEFAULT_KTABLE : kTable;
        // Runs after padding, so trailing spaces add to the sum.
        this.shiftNum = buildShiftNum(this.key);
    }
    
    public AlgorithmBean(String key, String iv, char[][] kTable, boolean keepColumnRelation, boolean accurateMask) {
    	this.key = BtxaUtil.isEmptyString(key) ? DEFAULT_KEY : String.format("%-16s", key);
    	this.iv = BtxaUtil.isEmptyString(iv) ? DEFAULT_KEY : iv;
        
        this.kTable = (kTable == null) ? RegionKTable.DEFAULT_KTABLE : kTable;
        this.shiftNum = buildShiftNum(this.key);
        this.keepColumnRelation = keepColumnRelation;
        this.accurateMask = accurateMask;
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

    public boolean isReservedSpaces() {
        return reservedSpaces;
    }

    public void setReservedSpaces(boolean reservedSpaces) {
        this.reservedSpaces = reservedSpaces;
    }

    public boolean isOrigin() {
        return origin;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    public boolean isAccurateMask() {
        return accurateMask;
    }

    public void setAccurateMask(boolean accurateMask) {
        this.accurateMask = accurateMask;
    }

    public String getCheckCodeKey() {
        return checkCodeKey;
    }

    public void setCheckCodeKey(String checkCodeKey) {
        this.checkCodeKey = checkCodeKey;
    }

    // 按位置加权的字符码之和
    private long buildShiftNum(String key){ 
    	long shift = 0l;
        for (int i = 0; i < key.length(); i++) {
        	// Example: key "ab" is padded to 16 characters, giving 97*1 + 98*2 + 32*(3+...+16) =
        	// 293 + 4256 = 4549.
        	shift += key.charAt(i) * (i + 1);
		}
		return shift;
    }
    
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        // Applies no padding, and getShiftNum keeps returning the value built from the
        // constructor's key.
        this.key = key;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public char[][] getkTable() {
        return kTable;
    }

    public void setkTable(char[][] kTable) {
        this.kTable = kTable;
    }

    public long getShiftNum() {
        return shiftNum;
    }

    public boolean isKeepColumnRelation() {
        return keepColumnRelation;
    }

    public void setKeepColumnRelation(boolean keepColumnRelation) {
        this.keepColumnRelation = keepColumnRelation;
    }
    
    public void setEncryptValue(int min, int max){
    	setMinSection(min);
    	setMaxSection(max);
    }
    
    public int bulidKeyNum(){
    	// If either bound is left at 0, the range is disabled and the result is 1.
    	if(minSection==0 || maxSection==0){
    		return 1;
    	}
    	
    	// Gives a uniform int in [minSection, maxSection] when 0 < min <= max. For example, min 3
    	// and max 5 give Math.random()*3+3 in [3.0, 6.0), which truncates to 3, 4 or 5.
    	return (int)(Math.random() * (maxSection - minSection + 1) + minSection);
    }
}
