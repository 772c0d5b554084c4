/*
 * Rounds a numeric value down to a whole number and returns it as a string, with no reverse; bulid
 * takes its sample from NumberRandomAlgorithm.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.NumberRandomAlgorithm;

public class RoundMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = 6468717960654132690L;
	private int type = 47;

	public RoundMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		try {
			// Double.valueOf and then Math.floor, so "3.7" gives "3.0", "-2.5" gives "-3.0" and
			// "1e3" gives "1000.0"; the result is in Double's string form.
			dataString = String.valueOf(Math.floor(Double.valueOf(dataString)));
			return new MaskResultBean(true, dataString, this.type);
		} catch (NumberFormatException e) {
			// Text that is not a number fails, and the original object is returned.
			return new MaskResultBean(false, datas, this.type);
		}
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		return null;
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, NumberRandomAlgorithm.getInstance().encrypt(null, this.algorithmBean),
				this.type);
	}
}
