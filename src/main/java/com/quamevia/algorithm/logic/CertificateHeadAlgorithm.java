/*
 * Rotates a value's position in the CertificateHead list by the bean's shift number to encrypt,
 * and rotates it back to decrypt. Values not found in the list come back unchanged. One shared
 * instance is reached through getInstance.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.CertificateHead;

import java.util.Random;

/**
 * 证件号首位数字
 * 注意：存在证书号长度，位数问题
 *
 */
public class CertificateHeadAlgorithm implements IAlgorithm<String>{

	private static CertificateHeadAlgorithm instance = new CertificateHeadAlgorithm();
	
	private CertificateHeadAlgorithm() {}
	

	public static CertificateHeadAlgorithm getInstance() {
		return instance;
	}
	
	private Random rand = new Random();
	
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = CertificateHead.indexOf(value);
		if(index != -1) {
			index = (int) ((index + algorithmBean.getShiftNum()) % CertificateHead.size());
			return CertificateHead.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = CertificateHead.indexOf(value);
		if(index != -1) {
			int size = CertificateHead.size();
			// The long difference can be negative, and Java's remainder keeps that sign, so it is
			// lifted into range. For example, with size 10, index 2 and shift 5, the remainder is
			// -3 and becomes 7; encrypting 7 with shift 5 gives 12 % 10 = 2 again.
			index = (int) ((index - algorithmBean.getShiftNum()) % size);
			if(index < 0) {
				index += size;
			}
			return CertificateHead.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return CertificateHead.get(rand.nextInt(CertificateHead.size()));
	}
	

}
