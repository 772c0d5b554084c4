/*
 * Masks phone numbers by keeping everything except the last four characters and passing those four
 * to MmtaAlgorithm's encrypt, or to decrypt in reHandle. A string qualifies when
 * PhoneNumberValidate.isTellPhoneNumber accepts it or when it matches the large pattern built once
 * in the static block. support asks PhoneNumberValidate only. bulid joins a
 * PhoneNumberHeadAlgorithm head to eight random digits.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.PhoneNumberHeadAlgorithm;
import com.quamevia.algorithm.tactics.validate.PhoneNumberValidate;
import com.quamevia.algorithm.util.AlgorithmUtil;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

public class PhoneNumberMaskHandle  extends AMaskHandle{

	private static final long serialVersionUID = -8461359590070196438L;
	/**
	 * Type code stamped on every result and returned by getType.
	 */
	private int type = 4;
	/**
	 * Compiled once when the class loads; isPatSupport is the only reader.
	 */
	private static Pattern pat ;
	
	static{
		// Each appended piece is one alternative made of an optional country or trunk prefix and a
		// local number form, joined by | and wrapped in ^ and $; since matches() is used, a string
		// is accepted when any single alternative covers all of it.
		StringBuilder sb = new StringBuilder();
		sb.append("^");
		sb.append("((\\+?\\d{1,4})?[2-9]\\d{2}[2-9](?!11)\\d{6})|");
		sb.append("((\\+?0?886\\-?|0)?9\\d{8})|");
		sb.append("((\\+?0?852\\-?)?[569]\\d{3}\\-?\\d{4})|");
		sb.append("((\\+?0?853\\-?)?[5689]\\d{3}\\-?\\d{4})|");
		sb.append("((\\+?213|0)(5|6|7)\\d{8})|");
		sb.append("((!?(\\+?963)|0)?9\\d{8})|");
		sb.append("((!?(\\+?966)|0)?5\\d{8})|");
		sb.append("((\\+?1)?[2-9]\\d{2}[2-9](?!11)\\d{6})|");
		sb.append("((\\+?420)??[1-9][0-9]{2}?[0-9]{3}?[0-9]{3})|");
		sb.append("((\\+?30)?(69\\d{8}))|");
		sb.append("((\\+?61|0)4\\d{8})|");
		sb.append("((\\+?44|0)7\\d{9})|");
		sb.append("((\\+?852\\-?)?[569]\\d{3}\\-?\\d{4})|");
		sb.append("((\\+?91|0)?[789]\\d{9})|");
		sb.append("((\\+?64|0)2\\d{7,9})|");
		sb.append("((\\+?27|0)\\d{9})|");
		sb.append("((\\+?26)?09[567]\\d{7})|");
		sb.append("((\\+?34)?(6\\d{1}|7[1234])\\d{7})|");
		sb.append("((\\+?358|0)\\s?(4(0|1|2|4|5)?|50)\\s?(\\d\\s?){4,8}\\d)|");
		sb.append("((\\+?33|0)[67]\\d{8})|");
		sb.append("((\\+972|0)([23489]|5[0248]|77)[1-9]\\d{6})|");
		sb.append("((\\+?36)(20|30|70)\\d{7})|");
		sb.append("((\\+?39)?\\s?3\\d{2}?\\d{6,7})|");
		sb.append("((\\+?81|0)\\d{1,4}[\\-]?\\d{1,4}[\\-]?\\d{4})|");
		sb.append("((\\+?6?01){1}(([145]{1}(\\-|\\s)?\\d{7,8})))|");
		sb.append("((\\+?47)?[49]\\d{7})|");
		sb.append("((\\+?32|0)4?\\d{8})|");
		sb.append("((\\+?47)?[49]\\d{7})|");
		sb.append("((\\+?48)??[5-8]\\d?\\d{3}?\\d{2}?\\d{2})|");
		sb.append("((\\+?55|0)\\-?[1-9]{2}\\-?[2-9]{1}\\d{3,4}\\-?\\d{4})|");
		sb.append("((\\+?351)?9[1236]\\d{7})|");
		sb.append("((\\+?7|8)?9\\d{9})|");
		sb.append("((\\+3816|06)[-\\d]{5,9})|");
		sb.append("((\\+?90|0)?5\\d{9})|");
		sb.append("((\\+?84|0)?((1(2([0-9])|6([2-9])|88|99))|");
		sb.append("(9((?!5)[0-9])))([0-9]{7}))|");
		sb.append("((\\+?0?86\\-?)?1[345789]\\d{9})|");
		sb.append("((\\+?886\\-?|0)?9\\d{8})");
		sb.append("$");
		pat = Pattern.compile(sb.toString());
	}
	
	public PhoneNumberMaskHandle(AlgorithmBean algorithmBean) {
		super( algorithmBean);		
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
		           return new MaskResultBean(true,value,type);
		// Either check is enough; the transform does not depend on which one passed, and the last
		// four characters are always the ones replaced, whatever prefix, plus sign or hyphens come
		// before them.
		if(PhoneNumberValidate.isTellPhoneNumber(dataString) || isPatSupport (dataString)){						
			int length = dataString.length();
			// Example: 13812345678 has length 11, so 1381234 is kept and 5678 goes to encrypt.
			String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(length-4), algorithmBean);
			StringBuilder sb = new StringBuilder(dataString.substring(0, length-4));   	
			sb.append(encrypt);
			// typeChange receives the original value as well as the masked text, so the result can
			// follow the input's type; reHandle below returns the text in a plain MaskResultBean
			// instead.
			return AlgorithmUtil.typeChange(value, sb.toString(),type);			
		}
		return  new MaskResultBean(false,value,type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
				return   new MaskResultBean(true,value,type);		  
		// Same acceptance rule as handle, so a value masked there is split at the same place here.
		if(PhoneNumberValidate.isTellPhoneNumber(dataString) || isPatSupport (dataString)){						
			    int length = dataString.length();
				String encrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(length-4), algorithmBean);
				StringBuilder sb = new StringBuilder(dataString.substring(0, length-4));   	
				sb.append(encrypt);
                return   new MaskResultBean(true, sb.toString(), type) ;
		}
		return new MaskResultBean(false,value,type);
	}

	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();
		// Only PhoneNumberValidate is asked, so a number that matches just pat can be masked by
		// handle without being reported as supported.
		return  PhoneNumberValidate.support(dataString);
	}
	
	protected boolean isPatSupport (String dataString){
		return pat.matcher(dataString).matches() ;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(PhoneNumberHeadAlgorithm.getInstance().randomBulid(null, algorithmBean));
		// Generated head followed by eight random digits.
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(8));
		return new MaskResultBean(true, fina.toString(),type);
	}
	
 
}
