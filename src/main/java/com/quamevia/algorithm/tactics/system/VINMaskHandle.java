/*
 * Masks 17-character vehicle numbers: support checks the allowed characters, handle keeps the
 * first three and encrypts the other 14 with MmtaAlgorithm, and reHandle decrypts those 14, so
 * both must get the same algorithmBean.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 
 * @ClassName:   VINMaskHandle
 * @Description: (车辆识别代号处理器) 保留前3位世界制造厂识别代号(WMI)，其余14位MMTA
 */
public class VINMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 3164978254710539861L;

	private int type = 31;

	/**
	 * Needs a full match of 17 characters taken from digits and capital letters other than I, O
	 * and Q.
	 */
	private static final Pattern reg = Pattern.compile("^[A-HJ-NPR-Z0-9]{17}$");

	public VINMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		// String.valueOf turns null into the four-letter text null, which fails validate and gives
		// a failed result.
		String dataString = String.valueOf(value).trim();
		// Blank input counts as success and gives back the original value, not the trimmed one.
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		// validate checks only the length, so the character rule is enforced by support alone.
		if (!validate(dataString)) return new MaskResultBean(false, value, type);
		String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(3), algorithmBean);
		return new MaskResultBean(true, dataString.substring(0, 3) + encrypt, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!validate(dataString)) return new MaskResultBean(false, value, type);
		String decrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(3), algorithmBean);
		return new MaskResultBean(true, dataString.substring(0, 3) + decrypt, type);
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		return reg.matcher(trim).matches();
	}

	protected boolean validate(String datasString) {
		return datasString.length() == 17;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		// Draws 17 characters from the digits and the full A to Z range.
		return new MaskResultBean(true, NumberCharRandomBulidUtil.getInstance().numberAndUpperCharBulid(17), type);
	}

}
