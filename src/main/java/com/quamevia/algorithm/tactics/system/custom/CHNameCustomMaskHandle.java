/*
 * Masks Chinese personal names by splitting off a surname and masking it and the given name with
 * separately configured algorithms, an entry of 1 in custom selecting each slot's default type.
 * The surname is the first character, or the first two when the value has more than two characters
 * and those two are a surname known to CHName. reHandle repeats the same split on the masked text
 * before decrypting. support accepts short strings that start with a known surname and contain no
 * excluded name, while handle only requires 1–10 characters.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.CHNameAlgorithm;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.resource.CHName;
import com.quamevia.algorithm.tactics.system.AMaskHandle;

import java.util.List;

public class CHNameCustomMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = 2419019022367756077L;

	private IAlgorithm<String> maskFirstName;
	private IAlgorithm<String> maskName;

	public CHNameCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom) {
		super(algorithmBean);

		maskFirstName = AlgorithmFactory.build(custom.get(0) == 1 ? AlgorithmFactory.CHNAME_FIRST_TYPE : custom.get(0)); // mask姓
		maskName = AlgorithmFactory.build(custom.get(1) == 1 ? AlgorithmFactory.CHNAME_SECOND_TYPE : custom.get(1)); // mask名

	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value);
		}
		if (!isChName(dataString)) {
			return new MaskResultBean(false, value);
		}
		// Spaces are removed only when isReservedSpaces is true, and only after the 1–10 length
		// check, so that limit applies to the spaced string. reHandle does not remove spaces.
		if (algorithmBean.isReservedSpaces()) {
			dataString = dataString.replaceAll(" ", "");
		}

		String firstName = dataString.substring(0, 1);

		int codeIndex = 1;

		// A two-character value always splits 1 + 1, so the given name is never empty. Example:
		// for a three-character value whose first two characters are a listed surname, codeIndex
		// becomes 2 and the given name is the third character.
		if (dataString.length() > 2) {
			// 从0 ~2作为姓
			String substring = dataString.substring(0, 2);
			if (CHName.containsThName(substring)) {
				codeIndex = 2;
				firstName = substring;
			}
		}

		StringBuilder sb = new StringBuilder();

		firstName = maskFirstName.encrypt(firstName, algorithmBean);
		String secondName = dataString.substring(codeIndex);

		secondName = maskName.encrypt(secondName, algorithmBean);

		sb.append(firstName).append(secondName);

		return new MaskResultBean(true, sb.toString());
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value);
		}
		if (!isChName(dataString)) {
			return new MaskResultBean(false, value);
		}

		String firstName = dataString.substring(0, 1);
		int codeIndex = 1;

		if (dataString.length() > 2) {
			// 从0 ~2作为姓
			String substring = dataString.substring(0, 2);
			// The split is recomputed from the masked text, so whether the masked first two
			// characters are a listed surname decides where decryption cuts.
			if (CHName.containsThName(substring)) {
				codeIndex = 2;
				firstName = substring;
			}
		}

		StringBuilder sb = new StringBuilder();
		// 姓
		firstName = maskFirstName.decrypt(firstName, algorithmBean);

		String secondName = dataString.substring(codeIndex);

		secondName = maskName.decrypt(secondName, algorithmBean);

		sb.append(firstName).append(secondName);

		return new MaskResultBean(true, sb.toString());
	}

	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();

		if (dataString.length() > 1) {

			// The single-character check runs first, so when the first character alone is a listed
			// surname the value is capped at 3 characters even if the first two also form one. A
			// 4-character value is accepted only through the two-character branch.
			if (CHName.containsThName(dataString.substring(0, 1))) {
				return dataString.length() <= 3 && !CHName.containsExcludeChname(dataString);
			}

			if (CHName.containsThName(dataString.substring(0, 2))) {
				return dataString.length() <= 4 && !CHName.containsExcludeChname(dataString);
			}
		}
		return false;
	}

	/**
	 * Used by handle and reHandle instead of support's stricter surname checks.
	 */
	private static boolean isChName(String dataString) {
		int length = dataString.length();
		return length >= 1 && length <= 10;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		// Delegates entirely to CHNameAlgorithm.randomBulid with a null first argument.
		return new MaskResultBean(true, CHNameAlgorithm.getInstance().randomBulid(null, algorithmBean));
	}

}
