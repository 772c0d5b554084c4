/*
 * Takes the phone number produced by the PhoneNumberMaskHandle parent and rebuilds it as its first
 * nine characters followed by a check code from CheckCodeNumberAlgorithm keyed by algorithmBean.
 * handle and bulid both route a successful parent value through bulidCheckCode. validateCheckCode
 * requires PhoneNumberValidate.isTellPhoneNumber and then matches the characters after position
 * nine against the recomputed code.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.PhoneNumberMaskHandle;
import com.quamevia.algorithm.tactics.validate.PhoneNumberValidate;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 电话号码校验码处理
 * <ul>
 * <li>规则：以前9位计算校验码，并拼接在末尾
 * </ul>
 */
public class CCPhoneNumberMaskHandle extends PhoneNumberMaskHandle implements ICheckCodeHandle {

    private static final long serialVersionUID = -6602582267794216513L;

    public CCPhoneNumberMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }

    /**
     * Rewrites only a successful result whose input is non-null and whose value is not reported
     * empty, raw or trimmed.
     */
    @Override
    public MaskResultBean handle(Object data) {
        MaskResultBean mrb = super.handle(data);
        if (mrb.isSuccess()) {
            String signnumber = String.valueOf(mrb.getValue());
            if (null == data || BtxaUtil.isEmptyString(signnumber) || BtxaUtil.isEmptyString(signnumber.trim())) {
                return mrb;
            }
            mrb.setValue(bulidCheckCode(signnumber));
        }
        return mrb;
    }

    /**
     * Everything after the ninth character is discarded whatever the length, so "12345678901"
     * becomes "123456789" plus that prefix's code. Fewer than nine characters makes substring
     * throw.
     */
    @Override
    public String bulidCheckCode(String originalValue) {
        String code = originalValue.substring(0, 9);
        String checkcode = CheckCodeNumberAlgorithm.getInstance().encrypt(code, algorithmBean);
        return code + checkcode;
    }

    /**
     * isTellPhoneNumber must pass first. Then the substring from index 9 to the end must equal the
     * code of the first nine characters. Exceptions return false.
     */
    @Override
    public boolean validateCheckCode(String code) {
        try {
            if (!PhoneNumberValidate.isTellPhoneNumber(code)) {
                return false;
            }
            String substring = code.substring(0, 9);
            String checkCode = CheckCodeNumberAlgorithm.getInstance().encrypt(substring, algorithmBean);
            String result = code.substring(9);
            return result.equals(checkCode);
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Always returns null.
     */
    @Override
    public MaskResultBean reHandle(Object data) {
        return null;
    }
    
    /**
     * Same rewrite as handle, but on a value the parent builds, with no input to check.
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
