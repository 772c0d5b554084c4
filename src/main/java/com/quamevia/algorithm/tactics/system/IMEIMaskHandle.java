/*
 * Masks 15-digit IMEI strings by encrypting only the six digits at positions 8 to 13 with
 * MmtaAlgorithm, leaving the first eight digits and the last digit as they were. reHandle runs the
 * same slice through decrypt to reverse it. Both paths use isImei as their gate, while support
 * also requires IMEICheckCodeAlgorithm to accept the check code. bulid makes a new value by
 * passing 14 random digits through IMEICheckCodeAlgorithm.encrypt.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.IMEICheckCodeAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * <p>描述：IMEI码脱敏类</p>
 * 
 *
 */
public class IMEIMaskHandle extends AMaskHandle {

	/**
	 * 序列化UID
	 */
	private static final long serialVersionUID = 6235318982707453802L;

	private int type = 8;

	/**
	 * Requires exactly 15 digits. Anything else fails and yields an unsuccessful result with the
	 * input unchanged, including the text null that String.valueOf produces for a null value.
	 */
	private static final Pattern imei_reg = Pattern.compile("^\\d{15}$");

	public IMEIMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty())
			return new MaskResultBean(true, value, type);

		if (!isImei(dataString))
			return new MaskResultBean(false, value, type);

		// For 490154203237518 the slice is 323751, so the result is 49015420, then the encrypted
		// slice, then 8.
		String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(8, 14), algorithmBean);
		String format = dataString.substring(0, 8) + encrypt + dataString.substring(14);
		return new MaskResultBean(true, format, type);
	}
	@Override
	public MaskResultBean reHandle(Object value){
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty())
			return new MaskResultBean(true, value, type);

		if (!isImei(dataString))
			return new MaskResultBean(false, value, type);

		String decrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(8, 14), algorithmBean);
		String string = dataString.substring(0, 8) + decrypt + dataString.substring(14);
		return new MaskResultBean(true, string, type);
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		return this.isImei(trim) && IMEICheckCodeAlgorithm.getInstance().IMEICheck(trim);
	}

	protected boolean isImei(String datasString) {
		return imei_reg.matcher(datasString).matches();
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, IMEICheckCodeAlgorithm.getInstance().encrypt(NumberCharRandomBulidUtil.getInstance().numberBulid(14), algorithmBean), type);
	}

}
