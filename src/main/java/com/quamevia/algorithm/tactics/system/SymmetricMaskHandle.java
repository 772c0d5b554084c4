/*
 * Encrypts in handle and decrypts in reHandle with one cipher, chosen once in the constructor from
 * the algorithm setting. Blank input is returned unchanged in both directions, and bulid returns
 * the encrypted form of a random sample.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AESAlgorithm;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.logic.SM4Algorithm;
import com.quamevia.algorithm.logic.SanWeiXinAnAlgorithm;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

/**
 * 对称加密(SM4/AES/SWXA，由配置项algorithm决定)
 */
public class SymmetricMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -3564861135706564504L;
	private int type = 40;
	/**
	 * Assigned only when the setting equals SM4, AES or SWXA exactly, with matching case.
	 */
	IAlgorithm<String> algorithm;

	public SymmetricMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
		// Read once per handler, so a changed setting affects only handlers built afterwards.
		String name = AlgorithmProperty.getString("algorithm");
		if (name.equals("SM4")) {
			this.algorithm = SM4Algorithm.getInstance();
		} else if (name.equals("AES")) {
			this.algorithm = AESAlgorithm.getInstance();
		} else if (name.equals("SWXA")) {
			this.algorithm = SanWeiXinAnAlgorithm.getInstance();
		}
	}

	@Override
	public MaskResultBean handle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		// The bean given at construction goes to both encrypt and decrypt.
		return new MaskResultBean(true, algorithm.encrypt(dataString,
				algorithmBean), this.type);
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		return new MaskResultBean(true, algorithm.decrypt(dataString,
				algorithmBean), this.type);
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		// The random upperBulid(4, 10) string is encrypted through handle, so the sample is
		// ciphertext.
		return new MaskResultBean(true,
				handle(NumberCharRandomBulidUtil.getInstance().upperBulid(4, 10)).getValue(), this.type);
	}
}
