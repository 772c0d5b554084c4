/*
 * Takes the permit number produced by the OpeningPermitMaskHandle parent and replaces its last two
 * characters with a check code from CheckCodeNumberAlgorithm keyed by algorithmBean. handle and
 * bulid both pass a successful parent value to bulidCheckCode. validateCheckCode first applies the
 * parent's validate, then compares a finished number's tail with the recomputed code.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.OpeningPermitMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 开户许可证号校验码
 * <ul>
 * <li>规则：以去掉最后两位的证号计算校验码，并拼接在末尾
 * </ul>
 */
public class CCOpeningPermitMaskHandle extends OpeningPermitMaskHandle implements ICheckCodeHandle {

    private static final long serialVersionUID = -2853620434708722986L;

    public CCOpeningPermitMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }
    
    /**
     * A failed parent result, null input, or a value reported empty raw or trimmed passes through
     * unchanged.
     */
    public MaskResultBean handle(Object data) {
        MaskResultBean mrb = super.handle(data);
        if (mrb.isSuccess()) {
            String permitid = String.valueOf(mrb.getValue());
            if (null == data || BtxaUtil.isEmptyString(permitid) || BtxaUtil.isEmptyString(permitid.trim())) {
                return mrb;
            }
            mrb.setValue(bulidCheckCode(permitid));
        }
        return mrb;
    }

    /**
     * Keeps everything except the last two characters and appends their check code; for example, a
     * 14-character number keeps 12. Inputs under two characters make substring throw.
     */
    public String bulidCheckCode(String originalValue) {
        int indexEnd = originalValue.length() - 2;
        String code = originalValue.substring(0, indexEnd);
        String checkcode = CheckCodeNumberAlgorithm.getInstance().encrypt(code, algorithmBean);
        return code + checkcode;
    }

    /**
     * The number must pass validate. Its last two characters must then equal the code recomputed
     * from the rest; any exception counts as a mismatch.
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
     * Same rewrite as handle, on a value the parent builds without input data.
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
