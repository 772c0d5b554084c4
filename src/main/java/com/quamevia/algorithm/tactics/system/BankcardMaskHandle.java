/*
 * Bank card handler, type code 5. It keeps the first six characters and encrypts (handle) or
 * decrypts (reHandle) the rest through MmtaAlgorithm. handle and reHandle validate with
 * BankcardValidate.isBankCard, while support uses BankcardValidate.support on the trimmed text, so
 * the two tests can differ. bulid joins a BankCodeAlgorithm prefix with random digit runs.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.BankCodeAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.tactics.validate.BankcardValidate;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.io.Serializable;

/**
 * 银行卡处理策略处理类 .
 * @title: BankcardMaskHandle
 * @projectName MMTA
 */
public class BankcardMaskHandle extends AMaskHandle implements Serializable {

    private static final long serialVersionUID = -5389345342230601856L;

    private int type = 5;

    /**
     * .Instantiates a new bankcard mask handle.
     * @param algorithmBean the algorithm bean
     */
    public BankcardMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }

    @Override
    public MaskResultBean handle(Object value) {
        String dataString = String.valueOf(value).trim();

        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        if (!isBankCard(dataString)) {
            return new MaskResultBean(false, value, type);
        }

        // For example, "6222021234567890123" keeps "622202", and the 13 characters after it are
        // encrypted and appended.
        String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString
                .substring(6), algorithmBean);
        String fina = dataString.substring(0, 6) + encrypt;
        return new MaskResultBean(true, fina, type);
    }

    @Override
    public MaskResultBean reHandle(Object value) {
        // Unlike handle, the input is not trimmed here, so surrounding spaces reach isBankCard.
        String dataString = String.valueOf(value);
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        if (!isBankCard(dataString)) {
            return new MaskResultBean(false, value, type);
        }
        String encrypt = MmtaAlgorithm.getInstance().decrypt(dataString
                .substring(6), algorithmBean);
        String fina = dataString.substring(0, 6) + encrypt;
        return new MaskResultBean(true, fina, type);
    }

    @Override
    public boolean support(Object value) {
        String trim = String.valueOf(value).trim();
        return BankcardValidate.support(trim);
    }

    /**
     * Protected, so a subclass can change which values the masking and unmasking steps accept.
     */
    protected boolean isBankCard(String dataString) {
        return BankcardValidate.isBankCard(dataString);
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MaskResultBean bulid() {
        // Built as a BankCodeAlgorithm prefix, then numberBulid(6), then numberBulidRang(14), in
        // that order.
        StringBuilder fina = new StringBuilder();
        fina.append(BankCodeAlgorithm.getInstance().randomBulid(null, algorithmBean));
        fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(6));
        fina.append(NumberCharRandomBulidUtil.getInstance().numberBulidRang(14));
        return new MaskResultBean(true, fina.toString(), type);
    }

}
