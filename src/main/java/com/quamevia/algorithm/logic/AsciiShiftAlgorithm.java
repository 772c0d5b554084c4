/*
 * Replaces each ASCII digit and letter with a character from the bean's kTable, drawing a new
 * random row for every character; all other characters are kept. The output for the same input can
 * differ between calls, and both decrypt and randomBulid return null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.Random;

public class AsciiShiftAlgorithm implements IAlgorithm<String> {
    private static AsciiShiftAlgorithm instance = new AsciiShiftAlgorithm();
    
    private AsciiShiftAlgorithm() {
        
    }
    
    public static AsciiShiftAlgorithm getInstance() {
        return instance;
    }
    
    @Override
    public String encrypt(String value, AlgorithmBean algorithmBean) {
        int length = value.length();
        char[] tmp = new char[length];
        for (int i = 0; i < length; i++) {
            char ch = value.charAt(i);
            tmp[i] = asciiShift(ch, algorithmBean);
        }
        return new String(tmp);
    }

    @Override
    public String decrypt(String value, AlgorithmBean algorithmBean) {
        return null;
    }

    private char asciiShift(char value, AlgorithmBean algorithmBean) {
        char[][] usuakeytb = algorithmBean.getkTable();
        Random rand = new Random();
        // key falls in 1-1000, and key % rows selects the row.
        int key = rand.nextInt(1000) + 1;
        // Column mapping: digits '0'-'9' go to 0-9, 'A'-'Z' to 35 down to 10, and 'a'-'z' to 61
        // down to 36, so each row needs at least 62 entries.
        if(value-48 >=0 && 57-value >=0 ){
            value = usuakeytb[key%usuakeytb.length][value-48]; 
        }else if(value-65 >=0 && 90-value >=0 ){
            value = usuakeytb[key%usuakeytb.length][100-value];
        }else if(value-97 >=0 && 122-value >=0 ){
            value = usuakeytb[key%usuakeytb.length][158-value];
        }
        return value;
    }

    @Override
    public String randomBulid(String value, AlgorithmBean algorithmBean) {
        return null;
    }
}
