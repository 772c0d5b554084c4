/*
 * Masks decimal number strings. The integer part keeps its first digit and masks the rest, the
 * fractional part is masked separately, and AlgorithmUtil.typeChange shapes the result against the
 * original value. The default integer algorithm depends on the money.mask.random property: random
 * money numbers when true, MMTA otherwise. reHandle decrypts the same segments but always returns
 * a plain string. support is stricter than handle and requires a decimal point.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.logic.NumberRandomAlgorithm;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.util.AlgorithmUtil;

import java.util.List;
import java.util.regex.Pattern;

public class MoneyCustomMaskHandle extends AMaskHandle {
    
    private static final long serialVersionUID = -486485890433208255L;
    
    /**
     * The group after the first digits is not optional, so at least two digits are needed. "5"
     * fails, while "50" and "5.5" match, and signs or thousands separators never match.
     */
    private static final Pattern money =  Pattern.compile("\\d+([.]?\\d+)");
    
    /**
     * A decimal point is required: "12.50" is supported and "1250" is not.
     */
    private static final Pattern money_suport =  Pattern.compile("\\d+[.]\\d+");
    
    /**
     * Field initialisers run after super() and before the constructor body, so type() already sees
     * this flag when maskPointBefore is built.
     */
    private boolean isRandom = AlgorithmProperty.getBoolean("money.mask.random");
    
    private IAlgorithm<String> maskPointBefore;
    
    private IAlgorithm<String> maskPointAfter;
    
    public MoneyCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom) {
        super(algorithmBean);
        // custom needs at least two entries. An entry of 1 picks type() for the integer part and
        // MMTA for the fraction.
        maskPointBefore = AlgorithmFactory.build(custom.get(0) == 1 ? type() : custom.get(0));
        maskPointAfter = AlgorithmFactory.build(custom.get(1) == 1 ? AlgorithmFactory.MMTA_ALGORITHM_TYPE : custom.get(1));
    }
    
    private int type() {
        if (isRandom){
            return AlgorithmFactory.NUMBER_RANDOM_MONEY;
        }else {
            return AlgorithmFactory.MMTA_ALGORITHM_TYPE;
        }
    }
    
    @Override
    public MaskResultBean handle(Object value) {
        // No trim here, unlike support, so " 12.5" fails isMoney. A null value becomes "null" and
        // fails the same way.
        String  dataString = String.valueOf(value);
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value);
        }
        if (!isMoney(dataString)){
            return new MaskResultBean(false,value);
        }
        // The pattern allows at most one dot, so split yields one or two pieces. "1234.56" gives
        // "1234", masked as "1" plus the masked "234", and ".56" masked by maskPointAfter.
        String[]        split           =  dataString.split("\\.");
        String          before          = split[0];
        // A one-digit integer part, possible only with a fraction as in "5.25", is masked whole
        // because nothing follows its first digit.
        if (before.length() == 1){
            before =  maskPointBefore.encrypt(before,algorithmBean);
        }else {
            before = before.substring(0,1) +  maskPointBefore.encrypt(before.substring(1),algorithmBean);
        }
        String after = "";
        if (split.length == 2){
            after = "."+maskPointAfter.encrypt(split[1],algorithmBean);
        }
        // The combined string is passed to AlgorithmUtil.typeChange together with the original
        // value, whereas reHandle returns its string directly.
        return AlgorithmUtil.typeChange(value,before+after,0);
    }
    
    @Override
    public MaskResultBean reHandle(Object value) {
        String  dataString = String.valueOf(value);
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value);
        }
        if (!isMoney(dataString)){
            return new MaskResultBean(false,value);
        }
        String[]        split           =  dataString.split("\\.");
        String          before          = split[0];
        if (before.length() == 1){
            before =  maskPointBefore.decrypt(before,algorithmBean);
        }else {
            before = before.substring(0,1) +  maskPointBefore.decrypt(before.substring(1),algorithmBean);
        }
        String after = "";
        if (split.length == 2){
            after = "."+maskPointAfter.decrypt(split[1],algorithmBean);
        }
        return new MaskResultBean(true,before+after);
    }
    
    @Override
    public boolean support(Object value) {
        return money_suport.matcher(String.valueOf(value).trim()).matches();
    }
    
    protected boolean isMoney(String datasString) {
        return money.matcher(datasString).matches();
    }
    
    @Override
    public int getType() {
        return 0;
    }
    
    @Override
    public MaskResultBean bulid() {
        // NumberRandomAlgorithm.encrypt is called with a null input, and its result is returned as
        // the generated value.
        return new MaskResultBean(true,NumberRandomAlgorithm.getInstance().encrypt(null,algorithmBean));
    }
}
