/*
 * Both directions delegate to BankcardValidate.bankCardCheckCode, so encrypt and decrypt return
 * the same result for a given value and ignore the bean. randomBulid returns null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.tactics.validate.BankcardValidate;

public class BankCodeCheckCodeAlgorithm implements IAlgorithm<String>{
    private static BankCodeCheckCodeAlgorithm instance = new BankCodeCheckCodeAlgorithm();
    
    private BankCodeCheckCodeAlgorithm() {}
    
    public static BankCodeCheckCodeAlgorithm getInstance() {
        return instance;
    }

    @Override
    public String encrypt(String value, AlgorithmBean algorithmBean) {
        return BankcardValidate.bankCardCheckCode(value);
    }

    @Override
    public String decrypt(String value, AlgorithmBean algorithmBean) {
        return BankcardValidate.bankCardCheckCode(value);
    }

    @Override
    public String randomBulid(String value, AlgorithmBean algorithmBean) {
        return null;
    }
}
