/*
 * Masks resident identity numbers in their 18-character and 15-digit forms while keeping the
 * layout. The six-digit area code goes through AreaCodeAlgorithm, the birth date through
 * DateAlgorithm on a Calendar, and the sequence digits through MmtaAlgorithm. reHandle walks the
 * same steps with decrypt. For the 18-character form the check character is recomputed by
 * IdCardValidate from the new first 17 characters. The relation methods let a related field supply
 * the first two characters.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AreaCodeAlgorithm;
import com.quamevia.algorithm.logic.DateAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.resource.IDCardSheng;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.Calendar;

import org.apache.commons.lang3.time.DateFormatUtils;

public class IdCardMaskHandle extends AMaskHandle{

    /**
     * 序列化UID
     */
    private static final long serialVersionUID = -7151945402546847242L;

    private int type = 1;
    
    private static final String YYYY_M_MDD = "yyyyMMdd";

    public IdCardMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }

    @Override
    public MaskResultBean handle(Object value) {
        // Default reply for input that matches neither ID form: unsuccessful, with the original
        // value untouched.
        MaskResultBean result = new MaskResultBean(false,value,type);
        String dataString = value.toString().trim();
        if(dataString.isEmpty()) return new MaskResultBean(true, value, type);
        
        StringBuilder sb = new StringBuilder();
        if(IdCardValidate.isIdCard_18(dataString)){
            //日期转换
            String areaCode = AreaCodeAlgorithm.getInstance().
                    encrypt(dataString.substring(0, 6),algorithmBean);
            int year = Integer.parseInt(dataString.substring(6,10));
            // Calendar months are zero-based, so month 05 in the ID becomes 4 here.
            int month = Integer.parseInt(dataString.substring(10,12)) - 1;
            int date = Integer.parseInt(dataString.substring(12,14));
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, date);
            // The return value is not used. The formatted date is read back from this same
            // calendar, so this call is relied on to change it in place.
            DateAlgorithm.getInstance().encrypt(calendar,algorithmBean);
            //日期格式转换
            String birthDay =  DateFormatUtils.format(calendar, YYYY_M_MDD);
            String tmp = MmtaAlgorithm.getInstance().
                    encrypt(dataString.substring(14,16),algorithmBean);
            sb.append(areaCode);
            sb.append(birthDay);
            sb.append(tmp);
            // Position 16 is copied unchanged; only positions 14 and 15 of the three-digit
            // sequence are encrypted.
            sb.append(dataString.charAt(16));
            // The check character is computed over the 17 characters built so far, so the masked
            // ID stays internally consistent.
            sb.append(IdCardValidate.calculateValidateValue(sb));
        }else if(IdCardValidate.isIdCard_15(dataString)) {
            //日期转换
            String areaCode = AreaCodeAlgorithm.getInstance().
                    encrypt(dataString.substring(0, 6),algorithmBean);
            // The 15-digit form carries a two-digit year, which is taken to be in the 1900s.
            int year = Integer.parseInt("19"+dataString.substring(6,8));
            int month = Integer.parseInt(dataString.substring(8,10)) - 1;
            int date = Integer.parseInt(dataString.substring(10,12));
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, date);
            DateAlgorithm.getInstance().encrypt(calendar,algorithmBean);
            //日期格式转换
            String birthDay =  DateFormatUtils.format(calendar, YYYY_M_MDD).substring(2);
            String tmp = MmtaAlgorithm.getInstance().
                    encrypt(dataString.substring(12,15),algorithmBean);
            sb.append(areaCode);
            sb.append(birthDay);
            sb.append(tmp);
        }else{
        	return result;
        }
        
        String string = sb.toString();
        result.setValue(string);
        // Success is reported only when masking changed the text; an output equal to the input
        // counts as a failure.
        result.setSuccess(!string.equals(dataString));
        return result;
    }
    
    @Override
	public MaskResultBean reHandle(Object value){
    	String dataString = value.toString().trim();
        MaskResultBean result = new MaskResultBean(false,value,type);
        if(dataString.isEmpty()) return new MaskResultBean(true, value, type);
        
        StringBuilder sb = new StringBuilder();
        if(IdCardValidate.isIdCard_18(dataString)){
            //日期转换
            String areaCode = AreaCodeAlgorithm.getInstance().
                    decrypt(dataString.substring(0, 6),algorithmBean);
            int year = Integer.parseInt(dataString.substring(6,10));
            int month = Integer.parseInt(dataString.substring(10,12)) - 1;
            int date = Integer.parseInt(dataString.substring(12,14));
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, date);
            DateAlgorithm.getInstance().decrypt(calendar,algorithmBean);
            //日期格式转换
            String birthDay =  DateFormatUtils.format(calendar, YYYY_M_MDD);
            String tmp = MmtaAlgorithm.getInstance().
                    decrypt(dataString.substring(14,16),algorithmBean);
            sb.append(areaCode);
            sb.append(birthDay);
            sb.append(tmp);
            sb.append(dataString.charAt(16));
            // The check character is recalculated rather than copied, because the restored first
            // 17 characters differ from the masked ones.
            sb.append(IdCardValidate.calculateValidateValue(sb));
        }else if(IdCardValidate.isIdCard_15(dataString)) {
            //日期转换
            String areaCode = AreaCodeAlgorithm.getInstance().
                    decrypt(dataString.substring(0, 6),algorithmBean);
            int year = Integer.parseInt("19"+dataString.substring(6,8));
            int month = Integer.parseInt(dataString.substring(8,10)) - 1;
            int date = Integer.parseInt(dataString.substring(10,12));
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, date);
            DateAlgorithm.getInstance().decrypt(calendar,algorithmBean);
            //日期格式转换
            String birthDay =  DateFormatUtils.format(calendar, YYYY_M_MDD).substring(2);
            String tmp = MmtaAlgorithm.getInstance().
                    decrypt(dataString.substring(12,15),algorithmBean);
            sb.append(areaCode);
            sb.append(birthDay);
            sb.append(tmp);
        }else{
        	return result;
        }
        
        String string = sb.toString();
        result.setValue(string);
        result.setSuccess(!string.equals(dataString));
        return result;
    }

    @Override
    public boolean support(Object value) {
        return IdCardValidate.support(String.valueOf(value).trim());
    }

    @Override
    public int getType() {
        return this.type;
    }
    
    @Override
    public MaskResultBean relationHandle(Object value, String relValue, int type) {
		MaskResultBean handle = this.handle(value);
		if( handle.isSuccess() ){
			switch(type){
				case 3:
					String string2 = relValue + String.valueOf(handle.getValue()).substring(2);
					handle.setValue(string2);
					break;
				case 37:
					String string =  relValue + String.valueOf(handle.getValue()).substring(2);
					handle.setValue(string);
				break;
			}
		}
		return handle;
	}

	@Override
	public String getRelationValue(int type, Object body) {
		switch(type){
			case 3:
				String string = String.valueOf(body).substring(0, 2);
				return IDCardSheng.idCardShengToAddress(string);
			case 37:
				String string2 = String.valueOf(body).substring(0, 2);
				return IDCardSheng.idCardShengToAddress(string2);
		}
		return null;
	}
	

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
        // Appends a random area code, a random date as yyyyMMdd and three random digits, then a
        // check character computed over everything appended so far.
        fina.append(AreaCodeAlgorithm.getInstance().randomBulid(null, algorithmBean));
        fina.append(DateFormatUtils.format(DateAlgorithm.getInstance().randomBulid(Calendar.getInstance(), algorithmBean),YYYY_M_MDD));
        fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(3));
        fina.append(IdCardValidate.calculateValidateValue(fina));
        return new MaskResultBean(true, fina.toString(), type);
	}
	
}
