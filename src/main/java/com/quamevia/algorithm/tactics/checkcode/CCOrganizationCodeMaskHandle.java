/*
 * Takes the organization code produced by the OrganizationCodeMaskHandle parent and replaces its
 * last two characters with a check code from CheckCodeCharUpperAlgorithm keyed by algorithmBean.
 * handle and bulid both route a successful parent value through bulidCheckCode. validateCheckCode
 * first checks the format with isOrganizationCode, then recomputes the code from a finished value
 * and compares it with the tail.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeCharUpperAlgorithm;
import com.quamevia.algorithm.tactics.system.OrganizationCodeMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 组织机构码校验码
 * <ul>
 * <li>规则：以去掉最后两位的机构码计算大写字符校验码，并拼接在末尾
 * </ul>
 */
public class CCOrganizationCodeMaskHandle extends OrganizationCodeMaskHandle implements ICheckCodeHandle {

    private static final long serialVersionUID = -8536118389161801659L;

    /**
     * 
     * @param algorithmBean 算法配置bean
     * @param args 传给父类的参数
     * 
     */
    public CCOrganizationCodeMaskHandle(AlgorithmBean algorithmBean, Object args) {
        super(algorithmBean, args);
    }
    
    /**
     * Only a successful result with non-null input and a value not reported empty, raw or trimmed,
     * gets the check code.
     */
    public MaskResultBean handle(Object data) {
        MaskResultBean mrb = super.handle(data);
        if (mrb.isSuccess()) {
            String code = String.valueOf(mrb.getValue());
            if (null == data || BtxaUtil.isEmptyString(code) || BtxaUtil.isEmptyString(code.trim())) {
                return mrb;
            }
            mrb.setValue(bulidCheckCode(code));
        }
        return mrb;
    }

    /**
     * Drops the last two characters and appends the code computed from the rest, so a 9-character
     * value keeps its first 7. Fewer than two characters makes substring throw.
     */
    public String bulidCheckCode(String originalValue) {
        int indexEnd = originalValue.length() - 2;
        String code = originalValue.substring(0, indexEnd);
        String checkcode = CheckCodeCharUpperAlgorithm.getInstance().encrypt(code, algorithmBean);
        return code + checkcode;
    }

    /**
     * Values failing isOrganizationCode are rejected first. Otherwise the last two characters must
     * equal the code of everything before them. Because equals is case-sensitive, a tail differing
     * only in letter case fails, and any exception yields false.
     */
    public boolean validateCheckCode(String code) {
        try {
            if (!isOrganizationCode(code)) {
                return false;
            }
            int indexEnd = code.length() - 2;
            String substring = code.substring(0, indexEnd);
            String checkCode = CheckCodeCharUpperAlgorithm.getInstance().encrypt(substring, algorithmBean);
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
     * Same rewrite as handle, on a value the parent builds, so no input null check applies.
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
