/*
 * Masks certificate numbers made of a three-character prefix, 7 or 8 digits and a closing
 * character. The middle digits are transformed with MmtaAlgorithm, while the prefix and closing
 * character are kept. support tests the full pattern, while handle and reHandle decide only by
 * length before splitting. bulid builds a sample from a random prefix, generated digits and 号.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.CertificateHeadAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 
 * @功能:军官证中间数字加密
 */

public class CertificateMaskHandle extends AMaskHandle implements Serializable {
	private static final long serialVersionUID = 5751789239219223187L;
	private int type = 32;
	/**
	 * The first group is a three-character prefix ending in 字第, the second captures 7 or 8 digits,
	 * and 号 closes the value.
	 */
	private static final Pattern reg = Pattern
			.compile("(军字第|南字第|北字第|沈字第|兰字第|成字第|济字第|广字第|海字第|空字第|参字第|政字第|后字第|装字第)(\\d{7,8})号");

	public CertificateMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		int length = dataString.length();
		// The allowed lengths 11 and 12 equal 3 prefix characters plus 7 or 8 digits plus 1
		// closing character.
		if (!(length == 11 || length == 12)) {
			return new MaskResultBean(false, value, type);
		}
		// For a 12-character value, substring(3, 11) takes the 8 digits. The result is then
		// rebuilt as the first 3 characters, the transformed digits and the last character.
		String substring = dataString.substring(3, length - 1);
		String encrypt = MmtaAlgorithm.getInstance().encrypt(substring,
				algorithmBean);
		String string = dataString.substring(0, 3) + encrypt
				+ dataString.substring((length - 1));
		return new MaskResultBean(true, string, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		int length = dataString.length();
		if (!(length == 11 || length == 12)) {
			return new MaskResultBean(false, value, type);
		}
		// Uses the same split as handle, with decrypt applied to the middle span.
		String substring = dataString.substring(3, length - 1);
		String encrypt = MmtaAlgorithm.getInstance().decrypt(substring,
				algorithmBean);
		String string = dataString.substring(0, 3) + encrypt
				+ dataString.substring((length - 1));
		return new MaskResultBean(true, string, type);
	}

	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();
		return reg.matcher(dataString).matches();
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(CertificateHeadAlgorithm.getInstance().randomBulid(null,
				algorithmBean));
		// numberBulid(8) and numberBulidRang(1) output are appended between the prefix and the
		// closing 号.
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(8));
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulidRang(1));
		fina.append("号");
		return new MaskResultBean(true, fina.toString(), type);
	}

}
