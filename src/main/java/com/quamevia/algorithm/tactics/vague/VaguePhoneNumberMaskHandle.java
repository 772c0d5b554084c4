/*
 * Masks mobile phone numbers found anywhere inside a larger text value. handle, reHandle and
 * support each trim the input and collect every regex match through getMaskStr. They keep only the
 * matches that PhoneNumberValidate accepts. Each accepted number goes to a wrapped
 * PhoneNumberMaskHandle, and its result is put back into the text. bulid defers to that same
 * wrapped handler.
 */
package com.quamevia.algorithm.tactics.vague;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.PhoneNumberMaskHandle;
import com.quamevia.algorithm.tactics.validate.PhoneNumberValidate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 模糊手机号码脱敏执行处理
 */
public class VaguePhoneNumberMaskHandle extends AMaskHandle{
	
	private static final long serialVersionUID = -4347031204568185298L;
	/**
	 * Returned by getType; 202 is also one of the tactics types that AlgorithmUtil.isVagueTactics
	 * accepts.
	 */
	private int type=202; //TacticsType
	private PhoneNumberMaskHandle phoneNumberMaskHandle;
	/**
	 * The lookbehind and lookahead reject digits inside a longer digit run. In "x8613812345678y"
	 * all 13 characters match, including the optional 86 prefix, but the 12-digit run 913812345678
	 * yields no match.
	 */
	private static Pattern reg_find = Pattern.compile("(?<!\\d)((\\+86)|(86))?((13[0-9])|(14[5,7])|(15[0-3,5-9])"
			+ "|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}(?!\\d)");
	
	public VaguePhoneNumberMaskHandle(AlgorithmBean algorithmBean){
		super(algorithmBean);
		// The wrapped handler is built from the same bean and does the actual masking of each
		// extracted number.
		this.phoneNumberMaskHandle=new PhoneNumberMaskHandle(algorithmBean);
	}

	/**
	 * 去数据中查找所匹配的关键字
	 * @param value
	 * @return
	 */
	@Override
	public MaskResultBean handle(Object value) {
		// String.valueOf turns null into the text "null", which holds no match, so the result
		// comes back unsuccessful.
		String dataString = String.valueOf(value).trim();
		List<String> maskStr = getMaskStr(dataString);
		boolean isOK=false;
		for (String string : maskStr) {
			boolean support = PhoneNumberValidate.support(string);
			if(support){
				MaskResultBean handle = phoneNumberMaskHandle.handle(string);
				if(handle.isSuccess()){
					// String.replace swaps every occurrence, so a number listed twice is fully
					// replaced on the first pass. The later pass finds nothing unless the masked
					// text still contains it.
					dataString=dataString.replace(string, handle.getValue().toString());
					// isOK becomes true once any single number is masked, and the text is returned
					// even when none was.
					isOK=true;
				}
			}
		}
		return new MaskResultBean(isOK, dataString,true);
	}
	
	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		List<String> maskStr = getMaskStr(dataString);
		boolean isOK=false;
		for (String string : maskStr) {
			boolean support = PhoneNumberValidate.support(string);
			if(support){
				// Same flow as handle, but it uses the wrapped handler's reverse operation.
				MaskResultBean handle = phoneNumberMaskHandle.reHandle(string);
				if(handle.isSuccess()){
					dataString=dataString.replace(string, handle.getValue().toString());
					isOK=true;
				}
			}
		}
		return new MaskResultBean(isOK, dataString,true);
	}
	

	/**
	 * 是否支持脱敏处理
	 */
	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();
		int length = dataString.length();
		List<String> maskStr = getMaskStr(dataString);
		for (String string : maskStr) {
			boolean support = PhoneNumberValidate.support(string);
			if(support){
				// Only text strictly longer than the valid number counts, so a value that is
				// nothing but a phone number is rejected here.
				if(length>string.length()){
					return support;
				}
			}
		}
		return false;
	}

	private List<String> getMaskStr(String dataString) {
		Matcher matcher = reg_find.matcher(dataString);
		List<String> result=new ArrayList<>();
		while (matcher.find()) {
			// group(0) keeps the whole match, including any +86 or 86 prefix, in the order the
			// matches are found.
			result.add(matcher.group(0));
		}
		return result;
	}
	
	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		return phoneNumberMaskHandle.bulid();
	}

}
