/*
 * Handler with type code 41 that encrypts (handle) or decrypts (reHandle) the trimmed text through
 * RSALogic with the algorithm settings. Neither method checks the format, so any non-blank value
 * succeeds, and blank values pass unchanged. With no support override, the inherited test counts a
 * value as supported when encryption changes it. bulid returns null, so a chained build always
 * moves on to the next handler.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.RSALogic;

import java.io.Serializable;

/**
 *
 * 非对称加密处理类
 * @title: AsymmetricMaskHandle
 * @projectName MMTA
 */
public class AsymmetricMaskHandle extends AMaskHandle implements Serializable {
    private static final long serialVersionUID = 2504449126629691334L;
    private int type = 41;

    /**
     * Instantiates a new asymmetric mask handle.
     * @param algorithmBean the algorithm bean
     */
    public AsymmetricMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }

    @Override
    public MaskResultBean handle(Object value) {
        //不需要预置判断，非空及直接返回判断
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        return new MaskResultBean(true, RSALogic.getInstance().encrypt(dataString, algorithmBean), type);
    }

    @Override
    public MaskResultBean reHandle(Object value) {
        // Decryption trims the input too, the same way as encryption.
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        return new MaskResultBean(true, RSALogic.getInstance().decrypt(dataString, algorithmBean), type);
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MaskResultBean bulid() {
        //非对称加密不作构建处理
        return null;
    }
}
