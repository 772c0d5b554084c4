/*
 * Encrypts through SanWeiXinAnAlgorithm in handle and decrypts in reHandle, the mirror of
 * SanWeiXinAnDecrypt. Blank input is returned unchanged.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.SanWeiXinAnAlgorithm;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

public class SanWeiXinAnEncrypt extends AMaskHandle {

	private static final long serialVersionUID = -8944678429868273249L;

	private int type = 53;

	public SanWeiXinAnEncrypt(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object datas) {
		String datastring = String.valueOf(datas).trim();
		if (datastring.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		// 固定数据
		this.algorithmBean.setMinSection(1);
		// The range is written to the bean on every handle call and left there. A later reHandle
		// on the same bean therefore decrypts with it, while reHandle never sets it itself; a
		// non-numeric swxa_key_num throws.
		this.algorithmBean.setMaxSection(Integer.valueOf(AlgorithmProperty.getString("swxa_key_num")));
		return new MaskResultBean(true,
				SanWeiXinAnAlgorithm.getInstance().encrypt(datastring, algorithmBean), this.type);
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		String datastring = String.valueOf(datas).trim();
		if (datastring.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		return new MaskResultBean(true,
				SanWeiXinAnAlgorithm.getInstance().decrypt(datastring, algorithmBean), this.type);
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true,
				handle(NumberCharRandomBulidUtil.getInstance().upperBulid(4, 10)).getValue(), this.type);
	}
}
