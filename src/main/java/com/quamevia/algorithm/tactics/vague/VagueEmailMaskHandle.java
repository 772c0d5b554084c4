/*
 * Finds e-mail addresses inside free text and masks or unmasks each through an EmailMaskHandle,
 * writing the results back into the text. getMaskStr collects all matches of a local address
 * pattern, each match must pass the inner handler's support check, and successful results replace
 * the address in the string. Success is reported when at least one address was replaced, and bulid
 * delegates to the inner handler.
 */
package com.quamevia.algorithm.tactics.vague;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.EmailMaskHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VagueEmailMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 766313636211395894L;
	private static Pattern reg_find = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	/**
	 * Type code reported by getType for this handler.
	 */
	private int type = 204;
	private EmailMaskHandle emailMaskHandle;

	public VagueEmailMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
		this.emailMaskHandle = new EmailMaskHandle(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		List<String> maskStr = getMaskStr(dataString);
		boolean isOK = false;
		for (String string : maskStr) {
			if (emailMaskHandle.support(string)) {
				MaskResultBean handle = emailMaskHandle.handle(string);
				if (handle.isSuccess()) {
					// All occurrences of the address are replaced at once, so a later duplicate
					// entry in the list changes nothing more.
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
			if (emailMaskHandle.support(string)) {
				MaskResultBean handle = emailMaskHandle.reHandle(string);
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
			boolean support = emailMaskHandle.support(string);
			// An address that makes up the whole trimmed value returns false; only addresses
			// embedded in longer text count.
			if (support && length > string.length()) {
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
		return emailMaskHandle.bulid();
	}

}
