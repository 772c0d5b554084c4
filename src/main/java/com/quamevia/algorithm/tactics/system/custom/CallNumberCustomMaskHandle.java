/*
 * Masks phone numbers that CallNumberValidate accepts by encrypting the first three characters
 * with one algorithm and the rest with another; reHandle decrypts the same two slices. Each
 * algorithm comes from custom: an entry of 1 selects the default type for that slot, and any other
 * value is used as the factory type. Results carry no type, and getType returns 0. bulid produces
 * a head from CallNumberHeadAlgorithm, a hyphen and numberBulid(8).
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.CallNumberHeadAlgorithm;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.validate.CallNumberValidate;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.List;

/**
 * 电话号码自定义屏蔽
 *
 */
public class CallNumberCustomMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = -5324318687535393492L;

	// 两大算法
	private IAlgorithm<String> mask13;
	private IAlgorithm<String> mask311;

	public CallNumberCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom) {
		super(algorithmBean);
		// custom must hold at least two entries.
		mask13 = AlgorithmFactory.build(custom.get(0) == 1 ? AlgorithmFactory.CALLNUMBERHEAD_TYPE : custom.get(0)); // mask前三位
		mask311 = AlgorithmFactory.build(custom.get(1) == 1 ? AlgorithmFactory.MMTA_ALGORITHM_TYPE : custom.get(1)); // mask其余部分
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value);
		}
		// The substring(0, 3) below would throw for a value shorter than 3 characters that passed
		// isCallnumber.
		if (!CallNumberValidate.isCallnumber(dataString)) {
			return new MaskResultBean(false, value);
		}

		StringBuilder sb = new StringBuilder();

		// 前三位
		sb.append(mask13.encrypt(dataString.substring(0, 3), algorithmBean));
		// 其余部分
		sb.append(mask311.encrypt(dataString.substring(3), algorithmBean));

		return new MaskResultBean(true, sb.toString());
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value);
		}
		// The split at index 3 is applied to the masked text, so mask13's output must be 3
		// characters long for each part to reach its own decrypt. For a 12-character value the
		// parts are 3 and 9 characters.
		if (!CallNumberValidate.isCallnumber(dataString)) {
			return new MaskResultBean(false, value);
		}

		StringBuilder sb = new StringBuilder();

		// 前三位
		sb.append(mask13.decrypt(dataString.substring(0, 3), algorithmBean));
		// 其余部分
		sb.append(mask311.decrypt(dataString.substring(3), algorithmBean));

		return new MaskResultBean(true, sb.toString());
	}

	@Override
	public boolean support(Object value) {
		// Delegates to CallNumberValidate.support, which is separate from the isCallnumber check
		// that handle and reHandle use.
		return CallNumberValidate.support(String.valueOf(value).trim());
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(CallNumberHeadAlgorithm.getInstance().randomBulid(null, algorithmBean));
		fina.append("-");
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(8));
		return new MaskResultBean(true, fina.toString());
	}

}
