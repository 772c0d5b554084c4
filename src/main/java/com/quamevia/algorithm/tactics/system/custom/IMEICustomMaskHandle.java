/*
 * Masks 15-digit IMEI strings. Indices 0–5, 6–7 and 8–13 each go through their own algorithm, then
 * the original last digit is appended. The whole fifteen characters pass through a final
 * check-code algorithm, whose output is the result. reHandle mirrors this with decrypt calls.
 * support also demands a valid check digit through IMEICheckCodeAlgorithm, and bulid feeds
 * fourteen random digits to that algorithm.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.logic.IMEICheckCodeAlgorithm;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.List;
import java.util.regex.Pattern;

public class IMEICustomMaskHandle extends AMaskHandle {
    
    private static final long serialVersionUID = 6240409776800868048L;
    
    /**
     * Java's \d without the UNICODE_CHARACTER_CLASS flag means ASCII 0–9, so exactly fifteen ASCII
     * digits match.
     */
    private static final Pattern imei_reg = Pattern.compile("^\\d{15}$");
    
    /**
     * This algorithm masks indices 0–5 in handle and reHandle.
     */
    private IAlgorithm<String> mask16;
    
    /**
     * This algorithm masks indices 6–7.
     */
    private IAlgorithm<String> mask78;
    
    /**
     * This algorithm masks indices 8–13.
     */
    private IAlgorithm<String> mask914;
    
    private IAlgorithm<String> maskCheckCode;
    
    public IMEICustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom) {
        super(algorithmBean);
        mask16 = AlgorithmFactory.build(custom.get(0) == 1 ? AlgorithmFactory.MMTA_ALGORITHM_TYPE : custom.get(0));
        mask78 = AlgorithmFactory.build(custom.get(1) == 1 ? AlgorithmFactory.MMTA_ALGORITHM_TYPE : custom.get(1));
        mask914 = AlgorithmFactory.build(custom.get(2) == 1 ? AlgorithmFactory.MMTA_ALGORITHM_TYPE : custom.get(2));
        // custom needs at least four entries. An entry of 1 picks MMTA for the three body segments
        // and the IMEI check-code type for the last.
        maskCheckCode = AlgorithmFactory.build(custom.get(3) == 1 ? AlgorithmFactory.IMEI_CODE_CHECK_CODE_TYPE : custom.get(3));
    }
    
    @Override
    public MaskResultBean handle(Object value) {
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value);
        }
        // handle checks only the digit pattern, so fifteen digits with a wrong final digit are
        // still masked even though support rejects them.
        if (!isImei(dataString)) {
            return new MaskResultBean(false, value);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mask16.encrypt(dataString.substring(0,6),algorithmBean));
        stringBuilder.append(mask78.encrypt(dataString.substring(6,8),algorithmBean));
        stringBuilder.append(mask914.encrypt(dataString.substring(8,14),algorithmBean));
        // maskCheckCode receives the masked first fourteen characters plus the original fifteenth
        // digit, and its return value alone becomes the result.
        String format = maskCheckCode.encrypt(stringBuilder.append(dataString.charAt(14)).toString(),algorithmBean);
        return new MaskResultBean(true,format);
    }
    
    @Override
    public MaskResultBean reHandle(Object value) {
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value);
        }
        if (!isImei(dataString)) {
            return new MaskResultBean(false, value);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mask16.decrypt(dataString.substring(0,6),algorithmBean));
        stringBuilder.append(mask78.decrypt(dataString.substring(6,8),algorithmBean));
        stringBuilder.append(mask914.decrypt(dataString.substring(8,14),algorithmBean));
        String format = maskCheckCode.decrypt(stringBuilder.append(dataString.charAt(14)).toString(),algorithmBean);
        return new MaskResultBean(true,format);
    }
    
    @Override
    public boolean support(Object value) {
        String trim = String.valueOf(value).trim();
        // Both conditions must hold, so "123456789012345" is supported only if IMEICheck accepts
        // its final digit.
        return isImei(trim) && IMEICheckCodeAlgorithm.getInstance().IMEICheck(trim);
    }
    
    protected boolean isImei(String datasString) {
        return imei_reg.matcher(datasString).matches();
    }
    
    @Override
    public int getType() {
        return 0;
    }
    
    @Override
    public MaskResultBean bulid() {
        // The fourteen random digits go to IMEICheckCodeAlgorithm.encrypt, and its output is
        // returned unchanged.
        return new MaskResultBean(true, IMEICheckCodeAlgorithm.getInstance().encrypt(NumberCharRandomBulidUtil.getInstance().numberBulid(14), algorithmBean));
    }
}
