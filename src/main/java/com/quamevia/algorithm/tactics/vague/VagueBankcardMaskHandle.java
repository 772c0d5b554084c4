/*
 * Finds bank card numbers embedded in free text and masks or unmasks each one in place through a
 * BankcardMaskHandle. getMaskStr collects every match of BankcardValidate's find pattern, then
 * handle and reHandle pass each match that validates to the inner handler and substitute the
 * result back into the text. The result reports success when at least one number was replaced.
 */
package com.quamevia.algorithm.tactics.vague;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.BankcardMaskHandle;
import com.quamevia.algorithm.tactics.validate.BankcardValidate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class VagueBankcardMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 4607240661000400377L;
	/**
	 * Type code reported by getType for this handler.
	 */
	private int type = 201;
	private BankcardMaskHandle bankcardMaskHandle;

	public VagueBankcardMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
		this.bankcardMaskHandle = new BankcardMaskHandle(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		List<String> maskStr = getMaskStr(dataString);
		boolean isOK = false;
		for (String string : maskStr) {
			if (BankcardValidate.support(string)) {
				MaskResultBean handle = bankcardMaskHandle.handle(string);
				if (handle.isSuccess()) {
					// String.replace swaps every occurrence, so a number that appears twice is
					// changed in one pass and its second list entry finds nothing left to replace.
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
			// reHandle filters matches with isBankCard, whereas handle filters with support.
			if (BankcardValidate.isBankCard(string)) {
				MaskResultBean handle = bankcardMaskHandle.reHandle(string);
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
			boolean support = BankcardValidate.support(string);
			// A match that spans the whole trimmed value makes this return false, so only text
			// that contains a card number with other characters around it is accepted.
			if(support&&length>string.length()) {
				return support;
			}
		}
		return false;
	}

	private List<String> getMaskStr(String dataString) {
		Matcher matcher = BankcardValidate.getRegFind().matcher(dataString);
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
		return bankcardMaskHandle.bulid();
	}

}
