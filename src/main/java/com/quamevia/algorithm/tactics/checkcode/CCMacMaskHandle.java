/*
 * Takes the MAC value produced by the MacMaskHandle parent and replaces its last two characters
 * with a check code from CheckCodeNumberAlgorithm, keyed by this handle's algorithmBean. handle
 * and bulid both pass a successful parent result to bulidCheckCode. validateCheckCode repeats the
 * same computation on a finished value and compares the result.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.MacMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * mac地址校验码处理
 * <ul>
 * <li>规则：以去掉最后两位的mac地址计算校验码，并拼接在末尾
 * </ul>
 */
public class CCMacMaskHandle extends MacMaskHandle implements ICheckCodeHandle{

    private static final long serialVersionUID = -7640659487696786519L;
    
    public CCMacMaskHandle(AlgorithmBean algorithmBean, Object args) {
        super(algorithmBean, args);
    }
    
    /**
     * The value is rewritten only when the parent succeeds, the input is non-null, and
     * BtxaUtil.isEmptyString reports neither the value nor its trimmed form empty; otherwise the
     * parent result comes back unchanged.
     */
    public MaskResultBean handle(Object data) {
        MaskResultBean mrb = super.handle(data);
        if (mrb.isSuccess()) {
            String mac = String.valueOf(mrb.getValue());
            if (null == data || BtxaUtil.isEmptyString(mac) || BtxaUtil.isEmptyString(mac.trim())) {
                return mrb;
            }
            mrb.setValue(bulidCheckCode(mac));
        }
        return mrb;
    }

    /**
     * Keeps all but the last two characters and appends their check code, e.g. a 17-character
     * value keeps its first 15. A value shorter than two characters makes substring throw.
     */
    public String bulidCheckCode(String originalValue) {
        int indexEnd = originalValue.length() - 2;
        String code = originalValue.substring(0, indexEnd);
        String checkcode = CheckCodeNumberAlgorithm.getInstance().encrypt(code, algorithmBean);
        return code + checkcode;
    }

    /**
     * The value must first pass the parent's validate. Its last two characters must then equal the
     * code recomputed from the rest, which can only match if the code is exactly two characters
     * long. Any exception yields false.
     */
    public boolean validateCheckCode(String code) {
        try {
            if (!validate(code)) {
                return false;
            }
            int indexEnd = code.length() - 2;
            String substring = code.substring(0, indexEnd);
            String checkCode = CheckCodeNumberAlgorithm.getInstance().encrypt(substring, algorithmBean);
            String result = code.substring(code.length() - 2);
            return result.equals(checkCode);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Always returns null.
     */
    public MaskResultBean reHandle(Object data) {
        return null;
    }
    
    /**
     * Same rewrite as handle, but on a value the parent builds itself, so there is no input to
     * check for null.
     */
    @Override
    public MaskResultBean bulid() {
        MaskResultBean mrb = super.bulid();
        if (mrb.isSuccess()) {
            String result = String.valueOf(mrb.getValue());
            if (BtxaUtil.isEmptyString(result) || BtxaUtil.isEmptyString(result.trim())) {
                return mrb;
            }
            mrb.setValue(bulidCheckCode(result));
        }
        return mrb;
    }
}
