/*
 * Finds phone-number-shaped substrings with the finder pattern from PhoneNumberValidate, then
 * masks or restores each one through an internal PhoneNumberMaskHandle built from the same
 * algorithm bean. Every entry point trims the input and collects candidates with getMaskStr. Each
 * candidate must also pass PhoneNumberValidate.support before it is touched.
 */
package com.quamevia.algorithm.tactics.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.PhoneNumberMaskHandle;
import com.quamevia.algorithm.tactics.validate.PhoneNumberValidate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 在文本中查找电话号码并逐一脱敏/还原
 */
public class RegPhoneNumberMaskHandle extends AMaskHandle{
	
	private static final long serialVersionUID = 1937954967970846783L;
	
	private PhoneNumberMaskHandle phoneNumberMaskHandle;
	
	public RegPhoneNumberMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
		phoneNumberMaskHandle = new PhoneNumberMaskHandle(algorithmBean);
	}
	
	@Override
	public MaskResultBean handle(Object data) {
		String dataString = String.valueOf(data).trim();
		List<String> maskStr = getMaskStr(dataString);
		boolean success = false;
		for(String str:maskStr) {
			if(PhoneNumberValidate.support(str)) {
				MaskResultBean handle = phoneNumberMaskHandle.handle(str);
				if(handle.isSuccess()) {
					// replace substitutes every occurrence, so a number that appears twice is
					// rewritten on its first pass, and the later duplicate entry finds nothing
					// left to replace.
					dataString = dataString.replace(str, handle.getValue().toString());
					success = true;
				}
			}
		}
		// When nothing was replaced, the result is a failure only if the inherited maskHandle is
		// set.
		if(!success && maskHandle!=null) {
			return new MaskResultBean(false, dataString);
		}
		return new MaskResultBean(true, dataString,true);
	}

	@Override
	public MaskResultBean reHandle(Object data) {
		String dataString = String.valueOf(data).trim();
		List<String> maskStr = getMaskStr(dataString);
		boolean isOK = false;
		for(String str:maskStr) {
			if(PhoneNumberValidate.support(str)) {
				MaskResultBean handle = phoneNumberMaskHandle.reHandle(str);
				if(handle.isSuccess()) {
					dataString = dataString.replace(str, handle.getValue().toString());
					isOK = true;
				}
			}
		}
		// Unlike handle, the restore result's flag is simply whether any candidate was restored.
		return new MaskResultBean(isOK,dataString,true);
	}

	@Override
	public boolean support(Object data) {
		
		String trim = String.valueOf(data).trim();
		int length = trim.length();
		List<String> maskStr = getMaskStr(trim);
		for(String str:maskStr) {
			boolean support = PhoneNumberValidate.support(str);
			// The trimmed text must be longer than the matched number, so a value that is nothing
			// but one valid number is not supported here.
			if(support && length>str.length()) {
				return support;
			}
		}
		return false;
	}

	private List<String> getMaskStr(String dataString){
		
		Matcher matcher = PhoneNumberValidate.getRegFind().matcher(dataString);
		List<String> result = new ArrayList<>();
		while(matcher.find()) {
			result.add(matcher.group(0));
		}
		
		return result;
	}
	
	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		
		return null;
	}

}
