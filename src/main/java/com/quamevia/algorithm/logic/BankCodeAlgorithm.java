/*
 * Rotates a value found in the BankCodeHead list shiftNum positions forward, wrapping modulo the
 * list size, and decrypt rotates it back. Values not in the list are returned as given, and
 * randomBulid returns a random entry.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.BankCodeHead;

import java.util.Random;

public class BankCodeAlgorithm implements IAlgorithm<String>{
    private static BankCodeAlgorithm instance = new BankCodeAlgorithm();
    private Random rand = new Random();
    
    private BankCodeAlgorithm() {}
    
    public static BankCodeAlgorithm getInstance() {
        return instance;
    }

    @Override
    public String encrypt(String value, AlgorithmBean algorithmBean) {
        int index = BankCodeHead.indexOf(value);
        if (index != -1) {
            index = (int) ((index + algorithmBean.getShiftNum()) % BankCodeHead.size());
            return BankCodeHead.get(index);
        }
        return value;
    }

    @Override
    public String decrypt(String value, AlgorithmBean algorithmBean) {
        int index = BankCodeHead.indexOf(value);
        if (index != -1) {
            int size = BankCodeHead.size();
            // A negative remainder wraps by adding size. For example, with size 7 and shift 20,
            // encrypt maps 5 to 25%7 = 4, and decrypt maps 4 to (4-20)%7 = -2, which becomes 5.
            index = (int) ((index - algorithmBean.getShiftNum()) % size);
            if(index<0){
                index += size;
            }
            return BankCodeHead.get(index);
        }
        return value;
    }
    
    @Override
    public String randomBulid(String value, AlgorithmBean algorithmBean) {
        return BankCodeHead.get(rand.nextInt(BankCodeHead.size()));
    }
}
