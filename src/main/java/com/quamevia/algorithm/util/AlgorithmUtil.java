/*
 * Helpers for masking tactics: rebuilding masked text as the input's own type, trimming a string
 * to fit another's length, and recognizing vague system tactics.
 */
package com.quamevia.algorithm.util;

import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.sdm.db.bean.BasicTactics;

import java.lang.reflect.Constructor;

public class AlgorithmUtil {

	public static MaskResultBean typeChange(Object value, String maskedStr, int type) {
		if (value instanceof String) {
			return new MaskResultBean(true, maskedStr,type);
		}
		@SuppressWarnings("rawtypes")
		Class<? extends Object> clazz = value.getClass();
		try {
			// For non-String values, the masked text goes to the class's public String
			// constructor, so an Integer input with "123" yields Integer 123. A missing
			// constructor or an unparsable string ends in the catch, which logs and returns
			// failure with the original value.
			Constructor<?> constructor = clazz.getConstructor(String.class);
			Object newInstance = constructor.newInstance(maskedStr);
			return new MaskResultBean(true, newInstance,type);
		} catch (Exception e) {
			LogUtils.error("change String to class type " + clazz + " error!", e);
			return new MaskResultBean(false, value,type);
		}
	}

	/**
	 * 防止模糊截取的字符串超出原字符串的值，造成问题。
	 * @param value
	 * @param dataString
	 * @return
	 */
	public static String  interceptStr(String  value,String dataString) {
		if(value.length()<dataString.length()){
			 dataString = dataString.substring(0, value.length());
		}
		// Byte length uses the default charset. In UTF-8, value "ab" and dataString "中文" have
		// equal character counts, but the recursion shrinks "中文" to "中" and then to "", since each
		// Chinese character takes three bytes.
		if(value.getBytes().length<dataString.getBytes().length){
			dataString=dataString.substring(0, dataString.length()-1);
			return interceptStr(value,dataString);
		}
		return dataString;
	}
	/**
	 * 是否是模糊脱敏策略
	 * @param bt
	 * @return
	 */
	public static boolean isVagueTactics(BasicTactics bt) {
		int tt=bt.getTacticsType();
		int type = bt.getType();
		// Accepts only system tactics whose tactics type is 200 through 204.
		return    	type==BasicTactics.TACTICS_SYSTEM
				&&  	  ( 
					   tt==201 
				 ||  tt==204
			     ||  tt==200
			     ||  tt==202
			     ||  tt==203
				);
	}
}
