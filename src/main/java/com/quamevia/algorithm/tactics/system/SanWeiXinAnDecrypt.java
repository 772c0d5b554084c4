/*
 * Runs SanWeiXinAnAlgorithm in the reverse direction: handle decrypts and reHandle encrypts, so
 * masking a stored ciphertext yields plain text. Blank input is returned unchanged by both.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.SanWeiXinAnAlgorithm;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

public class SanWeiXinAnDecrypt extends AMaskHandle {

	private static final long serialVersionUID = -3454535626712918611L;
	private int type = 54;

	public SanWeiXinAnDecrypt(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		return new MaskResultBean(true,
				SanWeiXinAnAlgorithm.getInstance().decrypt(dataString, algorithmBean), this.type);
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		// 重设数据
		this.algorithmBean.setMinSection(1);
		// Before encrypting, the handler's bean gets a section range of 1 through the swxa_key_num
		// setting. Integer.valueOf throws if that setting is not numeric, and the values stay on
		// the bean for later calls.
		this.algorithmBean.setMaxSection(Integer.valueOf(AlgorithmProperty.getString("swxa_key_num")));
		return new MaskResultBean(true,
				SanWeiXinAnAlgorithm.getInstance().encrypt(dataString, algorithmBean), this.type);
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		// The random sample is returned as is, not passed through handle, since handle here
		// decrypts.
		return new MaskResultBean(true, NumberCharRandomBulidUtil.getInstance().upperBulid(4, 10), this.type);
	}
}
