/*
 * Rotates a value listed in CallNumberHead shiftNum positions forward, wrapping at the end of the
 * list. decrypt rotates it back and adds size when Java's signed remainder is negative. Values
 * absent from the list are returned unchanged, and randomBulid returns a random listed entry
 * regardless of the input.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.CallNumberHead;

import java.util.Random;

public class CallNumberHeadAlgorithm implements IAlgorithm<String>{

    private static CallNumberHeadAlgorithm instance = new CallNumberHeadAlgorithm();
    private Random rand = new Random();

    private CallNumberHeadAlgorithm() {

    }

    public static CallNumberHeadAlgorithm getInstance() {
        return instance;
    }

    @Override
    public String encrypt(String value, AlgorithmBean algorithmBean) {
        int index = CallNumberHead.indexOf(value);
        if (index != -1) {
            index = (int) ((index + algorithmBean.getShiftNum()) % CallNumberHead.size());
            return CallNumberHead.get(index);
        }
        return value;
    }

    @Override
    public String decrypt(String value, AlgorithmBean algorithmBean) {
        int index = CallNumberHead.indexOf(value);
        if (index != -1) {
            int size = CallNumberHead.size();
            // Example: with size 4 and shift 9, encrypt maps 1 to 10%4 = 2, and decrypt maps 2 to
            // (2-9)%4 = -3, which becomes 1.
            index = (int) ((index - algorithmBean.getShiftNum()) % size);
            if (index < 0) {
                index += size;
            }
            return CallNumberHead.get(index);
        }

        return value;
    }

    @Override
    public String randomBulid(String value, AlgorithmBean algorithmBean) {
        return CallNumberHead.get(rand.nextInt(CallNumberHead.size()));
    }
    
}
