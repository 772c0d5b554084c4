/*
 * Masks landline numbers by transforming only their last four characters with MmtaAlgorithm and
 * keeping everything before them. Recognition and validation are delegated to CallNumberValidate.
 * bulid assembles a random sample from a generated head, a hyphen and eight random digits.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.CallNumberHeadAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.tactics.validate.CallNumberValidate;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.io.Serializable;

/**
 * 
 * @功能:固定电话脱敏实现类,对后4位进行加密
 */
public class CallNumberMaskHandle extends AMaskHandle implements Serializable {
	private static final long serialVersionUID = 7772856419429340504L;
	private int type = 15;

	public CallNumberMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, getType());
		}
		if (!CallNumberValidate.isCallnumber(dataString)) {
			return new MaskResultBean(false, value, getType());
		}
		// The value is split into a prefix and its final four characters. For example,
		// 010-12345678 keeps 010-1234 and transforms 5678. The substring call needs at least four
		// characters, and here it follows acceptance by isCallnumber.
		int length = dataString.length();
		String encrypt = MmtaAlgorithm.getInstance()
				.encrypt(dataString.substring(length-4,length), algorithmBean);
		// The prefix is copied verbatim, so separators and area code survive, and the output keeps
		// the input's length when the algorithm returns four characters.
		StringBuilder sb = new StringBuilder(dataString.substring(0, length-4));
		sb.append(encrypt);
		return new MaskResultBean(true, sb.toString(), getType());
	}


	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, getType());
		}
		if (!CallNumberValidate.isCallnumber(dataString)) {
			return new MaskResultBean(false, value, getType());
		}
		int length = dataString.length();
		// Mirrors handle's split, running decrypt over the same final four characters and
		// reattaching the untouched prefix.
		String encrypt = MmtaAlgorithm.getInstance().decrypt(
				dataString.substring(length - 4, length),
				algorithmBean);
		StringBuilder sb = new StringBuilder(dataString.substring(0, length-4));
		sb.append(encrypt);
		return new MaskResultBean(true, sb.toString(), getType());
	}

	@Override
	public boolean support(Object value) {
		// Trimming happens here, so CallNumberValidate receives the value without surrounding
		// whitespace.
		return CallNumberValidate.support(String.valueOf(value).trim());
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(CallNumberHeadAlgorithm.getInstance().randomBulid(null, algorithmBean));
		// The sample has the shape head, hyphen, eight digits.
		fina.append("-");
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(8));
		return new MaskResultBean(true, fina.toString(), type);
	}

}
