/*
 * Takes the amount produced by the MoneyMaskHandle parent and ends it with a check code from
 * CheckCodeNumberAlgorithm keyed by algorithmBean. handle and bulid send a successful parent value
 * through bulidCheckCode. That method replaces a leading zero with 1, drops the last two
 * characters and appends the code of the rest. validateCheckCode performs the same computation on
 * a finished amount and compares the tail.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.MoneyMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

/**
 * 人民币金额校验码处理
 * <ul>
 * <li>规则：首位数字为0时替换为1，以去掉最后两位的金额计算校验码，并拼接在末尾
 * </ul>
 */
public class CCMoneyMaskHandle extends MoneyMaskHandle implements ICheckCodeHandle {

    private static final long serialVersionUID = 4240402561697262709L;

    public CCMoneyMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }
    
    /**
     * A failed parent result, null input, or a value reported empty before or after trimming is
     * returned without a check code.
     */
    public MaskResultBean handle(Object data) {
        MaskResultBean mrb = super.handle(data);
        if (mrb.isSuccess()) {
            String money = String.valueOf(mrb.getValue());
            if (null == data || BtxaUtil.isEmptyString(money) || BtxaUtil.isEmptyString(money.trim())) {
                return mrb;
            }
            mrb.setValue(bulidCheckCode(money));
        }
        return mrb;
    }

    /**
     * The first digit, or the digit after a leading minus, changes from 0 to 1 before cutting. For
     * example, "-0789" becomes "-1789", keeps "-17" and appends the code of "-17".
     */
    public String bulidCheckCode(String originalValue) {
        if (originalValue.charAt(0) == '0') {
            originalValue = ("1" + originalValue.substring(1));
        } else if (originalValue.charAt(0) == '-' && originalValue.charAt(1) == '0') {
            originalValue = (originalValue.charAt(0) + "1" + originalValue.substring(2));
        }
        int indexEnd = originalValue.length() - 2;
        String code = null;
        // A value of at most two characters is used whole, since cutting two would leave nothing;
        // "07" yields "17" plus the code of "17".
        if (indexEnd <= 0) {
            code = originalValue;
        } else {
            code = originalValue.substring(0, indexEnd);
        }
        String checkcode = CheckCodeNumberAlgorithm.getInstance().encrypt(code, algorithmBean);
        return code + checkcode;
    }

    /**
     * Requires isMoney, then checks that the last two characters equal the code of everything
     * before them. A value too short to cut throws inside the try and yields false.
     */
    public boolean validateCheckCode(String code) {
        try {
            if (!isMoney(code)) {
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
     * Same rewrite as handle, but on a value the parent generates itself.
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
