/*
 * Handler with type code 10 for all-digit strings of 9 to 30 characters. It keeps the first three
 * digits and encrypts (handle) or decrypts (reHandle) the rest through MmtaAlgorithm. support,
 * handle and reHandle all test the trimmed text with the same pattern, so a supported value is
 * always one that handle accepts.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 带账户 .
 * @title: BroughtToAccountMaskHandle
 * @projectName MMTA
 */
public class BroughtToAccountMaskHandle extends AMaskHandle implements Serializable {


    private static final long serialVersionUID = 8587376505433561675L;
    
    private int type = 10;

    /**
     * matches() is used, so the whole value must be digits, and the minimum of 9 leaves at least 6
     * digits after the kept prefix.
     */
    private static final Pattern broughTtoAccount_reg = Pattern.compile("^\\d{9,30}$");
    
    public BroughtToAccountMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }

    @Override
    public MaskResultBean handle(Object value) {
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        if (!isBroughtToAccount(dataString)) {
            return new MaskResultBean(false, value, type);
        }
        // For example, "123456789012" keeps "123" and appends the encrypted "456789012".
        String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(3), algorithmBean);
        return  new MaskResultBean(true, dataString.substring(0, 3) + encrypt, type);
    }

    @Override
    public MaskResultBean reHandle(Object value) {
        // Trimmed here as well, so a value masked with spaces around it still unmasks.
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        if (!isBroughtToAccount(dataString)) {
            return new MaskResultBean(false, value, type);
        }
        String decrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(3), algorithmBean);
        return  new MaskResultBean(true, dataString.substring(0, 3) + decrypt, type);
    }

    @Override
    public boolean support(Object value) {
       return isBroughtToAccount(String.valueOf(value).trim());
    }
    
    protected boolean isBroughtToAccount(String dataString) {
        return broughTtoAccount_reg.matcher(dataString).matches();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MaskResultBean bulid() {
        StringBuilder fina = new StringBuilder();
        // Built from numberBulid(9) followed by numberBulidRang(21).
        fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(9));
        fina.append(NumberCharRandomBulidUtil.getInstance().numberBulidRang(21));
        return  new MaskResultBean(true, fina.toString(), type);
    }

}
