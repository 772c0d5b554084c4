/*
 * Takes the digits-and-letters value produced by the NumLetterMaskHandle parent, built from args
 * and len, and replaces its last two characters with a check code from CheckCodeCharAlgorithm
 * keyed by algorithmBean. handle and bulid both pass a successful parent value to bulidCheckCode.
 * validateCheckCode recomputes the code from a finished value and compares it with the tail.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeCharAlgorithm;
import com.quamevia.algorithm.tactics.system.NumLetterMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 数字字母校验码处理
 * <ul>
 * <li>规则：以去掉最后两位的值计算校验码，并拼接在末尾
 * </ul>
 */
public class CCNumLetterMaskHandle extends NumLetterMaskHandle implements ICheckCodeHandle {

    private static final long serialVersionUID = 4614324513686737663L;

    public CCNumLetterMaskHandle(AlgorithmBean algorithmBean, Object args, int len) {
        super(algorithmBean, args, len);
    }
    
    /**
     * Rewrites only a successful result whose input is non-null and whose value is not reported
     * empty, raw or trimmed.
     */
    public MaskResultBean handle(Object data) {
        MaskResultBean mrb = super.handle(data);
        if (mrb.isSuccess()) {
            String value = String.valueOf(mrb.getValue());
            if (null == data || BtxaUtil.isEmptyString(value) || BtxaUtil.isEmptyString(value.trim())) {
                return mrb;
            }
            mrb.setValue(bulidCheckCode(value));
        }
        return mrb;
    }

    /**
     * Drops the last two characters and appends the check code of the rest, e.g. "AB12CD" keeps
     * "AB12". Fewer than two characters makes substring throw.
     */
    public String bulidCheckCode(String originalValue) {
        int indexEnd = originalValue.length() - 2;
        String code = originalValue.substring(0, indexEnd);
        String checkcode = CheckCodeCharAlgorithm.getInstance().encrypt(code, algorithmBean);
        return code + checkcode;
    }

    /**
     * Unlike the other handles, no format check runs first. The tail from indexEnd on, i.e. the
     * last two characters, must equal the code of the preceding part, and any exception returns
     * false.
     */
    public boolean validateCheckCode(String code) {
        try {
            int indexEnd = code.length() - 2;
            String substring = code.substring(0, indexEnd);
            String checkCode = CheckCodeCharAlgorithm.getInstance().encrypt(substring, algorithmBean);
            String result = code.substring(indexEnd);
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
     * Same rewrite as handle, applied to a value the parent builds.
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
