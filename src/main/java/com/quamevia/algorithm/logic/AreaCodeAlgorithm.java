/*
 * Replaces an area code with the AreaCode entry shiftNum places further on, wrapping at the end of
 * the list; decrypt steps back by the same distance. Values not in the list pass through
 * unchanged.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.AreaCode;

import java.util.Random;

public class AreaCodeAlgorithm implements IAlgorithm<String>{
    private static AreaCodeAlgorithm instance = new AreaCodeAlgorithm();
    private Random rand = new Random();
    
    private AreaCodeAlgorithm() {}
    
    public static AreaCodeAlgorithm getInstance() {
        return instance;
    }

    @Override
    public String encrypt(String value, AlgorithmBean algorithmBean) {
        int areaCodeIndex = AreaCode.indexOf(value);
        if (areaCodeIndex != -1) {
            areaCodeIndex = (int)((areaCodeIndex + algorithmBean.getShiftNum()) % AreaCode.size());
            return AreaCode.get(areaCodeIndex);
        }
        return value;
    }

    @Override
    public String decrypt(String value, AlgorithmBean algorithmBean) {
        int areaCodeIndex = AreaCode.indexOf(value);
        if (areaCodeIndex != -1) {
            int size = AreaCode.size();
            // Java's % keeps the sign of the dividend, so a negative remainder has size added. For
            // example, with size 10 and shift 4549, encrypt maps 3 to (3+4549)%10 = 2, and decrypt
            // maps 2 to (2-4549)%10 = -7, which becomes 3.
            areaCodeIndex = (int)((areaCodeIndex - algorithmBean.getShiftNum()) % size);
            if(areaCodeIndex<0){
                areaCodeIndex += size;
            }
            return AreaCode.get(areaCodeIndex);
        }
        
        return value;
    }

    @Override
    public String randomBulid(String value, AlgorithmBean algorithmBean) {
        // Picks any entry at random and ignores the input.
        return AreaCode.get(rand.nextInt(AreaCode.size()));
    }

}
