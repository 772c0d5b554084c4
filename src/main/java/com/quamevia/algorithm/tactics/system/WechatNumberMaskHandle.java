/*
 * Encrypts or decrypts the whole trimmed value with MmtaAlgorithm, but only when it matches the
 * account-style pattern: one leading character followed by 5 to 19 more, 6 to 20 characters in
 * total. A value that does not match comes back unchanged with success false, and an empty value
 * comes back unchanged with success true. bulid builds a sample as one character from charBulid(1)
 * followed by numberAndCharRangBulid(5, 19).
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

public class WechatNumberMaskHandle extends AMaskHandle {
    private static final long serialVersionUID = 4536874518000763646L;

    private int type = 49;

    /**
     * The ^ and $ anchors are redundant with matches(), which already requires the whole string to
     * match.
     */
    private static final Pattern reg = Pattern.compile("^[a-zA-z]{1}[a-zA-z0-9_-]{5,19}$");


    public WechatNumberMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }

    @Override
    public MaskResultBean handle(Object value) {

        String dataString=String.valueOf(value).trim();
        if(dataString.isEmpty()){
            return new MaskResultBean(true,value,type);
        }
        if(!isOK(dataString)){
            return new MaskResultBean(false, value,type);
        }

        return new MaskResultBean(true, MmtaAlgorithm.getInstance().encrypt(dataString,algorithmBean),type);
    }

    @Override
    public MaskResultBean reHandle(Object value) {
        String dataString=String.valueOf(value).trim();
        if(dataString.isEmpty()){
            return new MaskResultBean(true,value,type);
        }
        // The pattern is checked on the encrypted text too, so decrypt only runs when the
        // ciphertext still looks like an account value.
        if(!isOK(dataString)){
            return new MaskResultBean(false, value,type);
        }
        return new MaskResultBean(true, MmtaAlgorithm.getInstance().decrypt(dataString,algorithmBean),type);
    }

    @Override
    public boolean support(Object value) {
        // Reports false for every input, whatever its content.
        return false;
    }

    protected boolean isOK(String datasString){
        return reg.matcher(datasString).matches();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MaskResultBean bulid() {
        StringBuilder fina = new StringBuilder();
        fina.append(NumberCharRandomBulidUtil.getInstance().charBulid(1));
        fina.append(NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(5, 19));
        return new MaskResultBean(true, fina.toString(), type);
    }

}
