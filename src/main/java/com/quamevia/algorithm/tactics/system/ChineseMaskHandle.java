/*
 * Runs whole text values through ChineseAlgorigthm in both directions, passing blank input through
 * as a success. It relies on the base class for support, and its bulid yields no sample.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.ChineseAlgorigthm;

import java.io.Serializable;

public class ChineseMaskHandle extends AMaskHandle implements Serializable {

	private static final long serialVersionUID = -5932704731834880676L;
	private int type = 19;

	public ChineseMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		String encrypt = ChineseAlgorigthm.getInstance().encrypt(dataString,
				algorithmBean);
		// Success means the text changed. Input the algorithm leaves intact is reported as a
		// failure but still carries the returned text.
		return new MaskResultBean(!(dataString.equals(encrypt)), encrypt, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		String encrypt = ChineseAlgorigthm.getInstance().decrypt(dataString,
				algorithmBean);
		// The same change test decides success for decryption.
		return new MaskResultBean(!(dataString.equals(encrypt)), encrypt, type);
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		// Callers receive null here rather than a MaskResultBean.
		return null;
	}

}
