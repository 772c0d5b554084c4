/*
 * Masks 18- and 15-character ID card numbers segment by segment: the six-character area code, the
 * birth date and the sequence digits, each with its own algorithm. In the 18-character form the
 * last two characters are carried over and the whole string passes through a check-code algorithm.
 * The 15-character form has no check-code step. Success is reported only when the output differs
 * from the input. For relation types 3 and 37, relationHandle and getRelationValue link the first
 * two characters to a value looked up through IDCardSheng. bulid concatenates a random area code,
 * a yyyyMMdd date and four random digits.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.AreaCodeAlgorithm;
import com.quamevia.algorithm.logic.DateAlgorithm;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.resource.IDCardSheng;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

public class IdCardCustomMaskHandle extends AMaskHandle {
    
    private static final long serialVersionUID = 7934581371529295027L;
    
    private IAlgorithm<String> maskAreaCode;
    
    private IAlgorithm<String> maskBirthDay;
    
    private IAlgorithm<String> maskCode;
    
    private IAlgorithm<String> maskCheckCode;
    
    /**
     * custom needs at least four entries, and an entry of 1 picks the per-segment default type
     * shown beside it.
     */
    public IdCardCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom) {
        super(algorithmBean);
        maskAreaCode = AlgorithmFactory.build(custom.get(0)==1 ? AlgorithmFactory.AREA_CODE_ALGORITHM_TYPE : custom.get(0));
        maskBirthDay = AlgorithmFactory.build(custom.get(1)==1 ? AlgorithmFactory.IDCARD_BIRTHDAY_ALGORITHM_TYPE : custom.get(1));
        maskCode = AlgorithmFactory.build(custom.get(2)==1 ? AlgorithmFactory.MMTA_ALGORITHM_TYPE : custom.get(2));
        maskCheckCode = AlgorithmFactory.build(custom.get(3)==1 ? AlgorithmFactory.IDCARD_CHECK_CODE_TYPE : custom.get(3));
    }
    
    @Override
    public MaskResultBean handle(Object value) {
        MaskResultBean result = new MaskResultBean(false,value);
        // value must not be null, because toString throws NullPointerException here and nothing
        // catches it.
        String dataString = value.toString().trim();
        if (dataString.isEmpty()) {
           return new MaskResultBean(true,value);
        }
        String  string = "";
        StringBuilder sb = new StringBuilder();
        // In the 18-character layout, indices 0–5 are the area, 6–13 the eight-character birth
        // date, 14–15 go to maskCode, and 16–17 are kept.
        if (IdCardValidate.isIdCard_18(dataString)) {
            String areaCode = maskAreaCode.encrypt(dataString.substring(0, 6), algorithmBean);
            String birthDay = maskBirthDay.encrypt(dataString.substring(6, 14), algorithmBean);
            String tmp      = maskCode.encrypt(dataString.substring(14, 16), algorithmBean);
            sb.append(areaCode);
            sb.append(birthDay);
            sb.append(tmp);
            sb.append(dataString.charAt(16));
            sb.append(dataString.charAt(17));
            // maskCheckCode sees all eighteen characters, including the untouched final two, and
            // its output is the masked value.
            string = maskCheckCode.encrypt(sb.toString(), algorithmBean);
        } else if (IdCardValidate.isIdCard_15(dataString)){
            String areaCode = maskAreaCode.encrypt(dataString.substring(0, 6), algorithmBean);
            // The six-digit birth part is widened for the eight-character birthday algorithm.
            // "850312" becomes "19850312", and substring(2) drops the first two characters of the
            // output to return to six.
            String birthDay = maskBirthDay.encrypt("19"+dataString.substring(6, 12), algorithmBean).substring(2);
            // In the 15-character form, indices 12–14 are masked together and no check-code step
            // follows.
            String tmp      = maskCode.encrypt(dataString.substring(12, 15), algorithmBean);
            sb.append(areaCode);
            sb.append(birthDay);
            sb.append(tmp);
            string = sb.toString();
        } else {
            return result;
        }
        result.setValue(string);
        // When the algorithms leave the number unchanged, the result carries that string but
        // reports failure.
        result.setSuccess(!string.equals(dataString));
        return result;
    }
    
    @Override
    public MaskResultBean reHandle(Object value) {
        String  dataString = value.toString().trim();
        MaskResultBean result = new MaskResultBean(false,value);
        if (dataString.isEmpty()) {
            return new MaskResultBean(true,value);
        }
        String  string = "";
        StringBuilder sb = new StringBuilder();
        if (IdCardValidate.isIdCard_18(dataString)) {
            String areaCode = maskAreaCode.decrypt(dataString.substring(0, 6), algorithmBean);
            String birthDay = maskBirthDay.decrypt(dataString.substring(6, 14), algorithmBean);
            String tmp      = maskCode.decrypt(dataString.substring(14, 16), algorithmBean);
            sb.append(areaCode);
            sb.append(birthDay);
            sb.append(tmp);
            sb.append(dataString.charAt(16));
            sb.append(dataString.charAt(17));
            string = maskCheckCode.decrypt(sb.toString(), algorithmBean);
        } else if (IdCardValidate.isIdCard_15(dataString)){
            String areaCode = maskAreaCode.decrypt(dataString.substring(0, 6), algorithmBean);
            String birthDay = maskBirthDay.decrypt("19"+dataString.substring(6, 12), algorithmBean).substring(2);
            String tmp      = maskCode.decrypt(dataString.substring(12, 15), algorithmBean);
            sb.append(areaCode);
            sb.append(birthDay);
            sb.append(tmp);
            string = sb.toString();
        } else {
            return result;
        }
        result.setValue(string);
        // The same rule applies to reversal: an unchanged output reports failure.
        result.setSuccess(!string.equals(dataString));
        return result;
    }
    
    @Override
    public boolean support(Object value) {
        return IdCardValidate.support(String.valueOf(value).trim());
    }
    
    @Override
    public int getType() {
        return 0;
    }
    
    @Override
    public MaskResultBean relationHandle(Object value, String relValue, int type) {
        MaskResultBean handle = handle(value);
        if (handle.isSuccess()){
            // Only types 3 and 37 alter the result, and only after a successful mask. relValue
            // replaces the first two masked characters, so "44" with "110105…" yields "440105…".
            // Other types return the masked value as is.
            switch (type) {
                case 3:
                case 37:
                    {
                        String string = relValue+String.valueOf(handle.getValue()).substring(2);
                        handle.setValue(string);
                    }
                    break;
            }
           
        }
        return handle;
    }
    
    @Override
    public String getRelationValue(int type, Object object) {
        switch (type) {
            case 3:
            case 37:{
                // The first two characters of the value's text are looked up, so text shorter than
                // two characters throws StringIndexOutOfBoundsException. Other types return null.
                String string = String.valueOf(object).substring(0, 2);
               return IDCardSheng.idCardShengToAddress(string);
            }
            default:
        }
        return null;
    }
    
    @Override
    public MaskResultBean bulid() {
        StringBuilder      fina  = new StringBuilder();
        // The area code is built from a null input, and the random date is formatted as yyyyMMdd
        // for the birth-date slot.
        fina.append(AreaCodeAlgorithm.getInstance().randomBulid(null,algorithmBean));
        fina.append(DateFormatUtils.format(DateAlgorithm.getInstance().randomBulid(Calendar.getInstance(),algorithmBean),"yyyyMMdd"));
        fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(4));
        return new MaskResultBean(true,fina.toString());
    }
}
