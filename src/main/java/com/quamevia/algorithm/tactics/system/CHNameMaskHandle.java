/*
 * Masks Chinese personal names with CHNameAlgorithm and restores them with its decrypt. A value is
 * recognised when its leading one or two characters are a surname found by CHName, or when it
 * matches the dotted-name pattern. handle and reHandle apply the same guards first. Blank input
 * passes through as a success, and input whose length without spaces falls outside 1 to 15 comes
 * back unchanged as a failure.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.algorithm.logic.CHNameAlgorithm;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.resource.CHName;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 
 * @功能:中文名称脱敏实现类
 */

public class CHNameMaskHandle extends AMaskHandle implements Serializable {
	private static final long serialVersionUID = 5260606841672043568L;
	private int type = 6;
	// 带间隔点的姓名匹配规则
	private static Pattern pat = Pattern
			.compile("^[一-\u9FA5]{1,5}[·|\\.]([一-\u9FA5]|[·|\\.]){1,}$");

	public CHNameMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		if (!isChName(dataString)) {
			return new MaskResultBean(false, value, type);
		}
		// Spaces are removed only when the bean's reserved-spaces flag is set. The removal runs
		// after isChName, which already ignores spaces when it counts length.
		if (algorithmBean.isReservedSpaces()) {
			dataString = dataString.replaceAll(" ", "");
		}

		String encrypt = CHNameAlgorithm.getInstance().encrypt(dataString,
				algorithmBean);

		// Success is reported only when the algorithm changed the text. Unchanged output is
		// returned as a failure.
		return new MaskResultBean(!(encrypt.equals(dataString)), encrypt, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		if (!isChName(dataString)) {
			return new MaskResultBean(false, value, type);
		}
		String encrypt = CHNameAlgorithm.getInstance().decrypt(dataString,
				algorithmBean);
		// Unlike handle, this returns success whenever the guards pass, and spaces are not
		// stripped before decrypting.
		return new MaskResultBean(true, encrypt, type);
	}

	@Override
	public boolean support(Object value) {
		boolean result = false;
		String dataString = String.valueOf(value).trim();
		if (AlgorithmProperty.isDebug()) {
			LogUtils.debugInfo("==========chname suport value is " + dataString);
		}
		if (dataString.length() > 1) {
			// If the first character is a known surname, the value must be at most 3 characters
			// long, and the two-character prefix is then never tried. For example, a 4-character
			// value with a listed first character is rejected here even if its first two
			// characters would also match.
			if (CHName.containsThName(dataString.substring(0, 1))) {
				result = dataString.length() <= 3
						&& !CHName.containsExcludeChname(dataString);
			} else {
				if (CHName.containsThName(dataString.substring(0, 2))) {
					result = dataString.length() <= 4
							&& !CHName.containsExcludeChname(dataString);
				}
			}
		}
		// Single-character values cannot pass the surname branches, but they can still qualify
		// through the pattern.
		return result || isPatSupport(dataString);

	}

	protected boolean isPatSupport(String dataString) {
		return pat.matcher(dataString).matches();
	}

	private static boolean isChName(String dataString) {
		// Spaces are dropped before counting, so internal spaces do not count toward the
		// 15-character limit.
		int length = dataString.replaceAll(" ", "").length();
		return (length >= 1 && length <= 15);
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, CHNameAlgorithm.getInstance()
				.randomBulid(null, algorithmBean), type);
	}

}
