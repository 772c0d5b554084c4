/*
 * Masks six-digit stock codes by keeping the first three digits and running the last three through
 * MmtaAlgorithm; reHandle decrypts the same tail. support also demands a head known to
 * StockCodeHead, while handle and reHandle check only the six-digit form. Blank input is returned
 * unchanged, and other malformed input fails with the original value.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.StockCodeHeadAlgorithm;
import com.quamevia.algorithm.resource.StockCodeHead;
import com.quamevia.algorithm.util.AlgorithmUtil;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 股票代码
 */
public class StockCodeMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -2791706342511736868L;
	private int type = 28;
	/**
	 * Exactly six digits, anchored at both ends, so "60051" and "600519A" both fail.
	 */
	private final static Pattern reg = Pattern.compile("^\\d{6}$");

	public StockCodeMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		if (!validate(dataString)) {
			return new MaskResultBean(false, datas, this.type);
		}
		// For "600519", "600" is kept and "519" is encrypted; validate guarantees that
		// substring(3) has three characters.
		String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(3), algorithmBean);
		// Unlike reHandle, the result is built by AlgorithmUtil.typeChange, which also receives
		// the original object.
		return AlgorithmUtil.typeChange(datas, dataString.substring(0, 3) + encrypt, this.type);
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		if (!validate(dataString)) {
			return new MaskResultBean(false, datas, this.type);
		}
		String decrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(3), algorithmBean);
		return new MaskResultBean(true, dataString.substring(0, 3) + decrypt, this.type);
	}

	@Override
	public boolean support(Object datas) {
		String value = String.valueOf(datas).trim();
		return validate(value) && StockCodeHead.contains(value.substring(0, 3));
	}

	protected boolean validate(String datasString) {
		return reg.matcher(datasString).matches();
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		// The sample is a head from StockCodeHeadAlgorithm followed by numberBulid(3).
		fina.append(StockCodeHeadAlgorithm.getInstance().randomBulid(null, this.algorithmBean));
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(3));

		return new MaskResultBean(true, fina.toString(), this.type);
	}
}
