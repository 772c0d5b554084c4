/*
 * Finds 15- and 18-character identity card numbers inside free text and masks or unmasks each one
 * in place with an IdCardMaskHandle. getMaskStr uses a pattern built from both number layouts,
 * handle and reHandle keep matches that IdCardValidate.support accepts, and successful results are
 * substituted back with String.replace. Success means at least one number was replaced, and bulid
 * delegates to the inner handler.
 */
package com.quamevia.algorithm.tactics.vague;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.IdCardMaskHandle;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VagueIdCardMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 2350614361990300484L;
	/**
	 * Type code reported by getType for this handler.
	 */
	private int type = 200;
	private IdCardMaskHandle idCardMaskHandle;

	/**
	 * Six digits, a two-digit year, month 01 to 12, a day pattern, two digits and a final digit or
	 * X; 15 characters in all.
	 */
	private static String Idcard_15 = "[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]";
	/**
	 * Same layout with a four-digit year starting 18, 19, 2 or 3 and three digits before the final
	 * digit or X; 18 characters in all.
	 */
	private static String Idcard_18 = "[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]";

	/**
	 * The lookbehind and lookahead stop a match from starting or ending inside a longer digit run,
	 * and trying the 18-character form first keeps an 18-character number from being cut to its
	 * first 15 characters, which the lookahead would reject anyway.
	 */
	private static Pattern reg_find = Pattern.compile("(?<!\\d)(" + Idcard_18 + "|" + Idcard_15 + ")(?![0-9Xx])");

	
	
	public VagueIdCardMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
		this.idCardMaskHandle = new IdCardMaskHandle(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		List<String> maskStr = getMaskStr(dataString);
		boolean isOK = false;
		for (String string : maskStr) {
			if (IdCardValidate.support(string)) {
				MaskResultBean handle = idCardMaskHandle.handle(string);
				if (handle.isSuccess()) {
					// replace rewrites every occurrence of the same number, so duplicates in the
					// list find nothing left after the first.
					dataString = dataString.replace(string, handle.getValue().toString());
					isOK = true;
				}
			}
		}
		return new MaskResultBean(isOK, dataString,true);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		List<String> maskStr = getMaskStr(dataString);
		boolean isOK = false;
		for (String string : maskStr) {
			if (IdCardValidate.support(string)) {
				MaskResultBean handle = idCardMaskHandle.reHandle(string);
				if (handle.isSuccess()) {
					dataString = dataString.replace(string, handle.getValue().toString());
					isOK = true;
				}
			}
		}
		return new MaskResultBean(isOK, dataString,true);
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		int length = trim.length();
		List<String> maskStr = getMaskStr(trim);
		for (String string : maskStr) {
			boolean support = IdCardValidate.support(string);
			// A number that fills the whole trimmed value is not supported; it has to appear
			// within longer text.
			if(support&&length>string.length()) {
				return support;
			}
		}
		return false;
	}

	private List<String> getMaskStr(String dataString) {
		Matcher matcher = reg_find.matcher(dataString);
		List<String> result = new ArrayList<String>();
		while (matcher.find()) {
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
		return idCardMaskHandle.bulid();
	}

}
