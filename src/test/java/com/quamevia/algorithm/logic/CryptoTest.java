/*
 * Checks system tactics built through MaskHandleFactory, plus the AES and SM4 singletons called
 * directly. roundTrip builds a handle for one tactics type and masks a fixed text mixing Chinese,
 * Latin letters and digits. It expects reHandle to give that text back. The last test feeds type
 * 53 output to a type 54 handle, which must restore the text.
 */
package com.quamevia.algorithm.logic;

import static org.junit.Assert.*;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;

public class CryptoTest {

	static final String TEXT = "张三 zhangsan 13812345678";

	/**
	 * Key "key" and IV "iv" go to every handle and algorithm call in this class; the third
	 * argument is null.
	 */
	AlgorithmBean bean = new AlgorithmBean("key", "iv", null);

	IMaskHandle handle(int tacticsType) {
		BasicTactics bt = new BasicTactics();
		bt.setType(BasicTactics.TACTICS_SYSTEM);
		bt.setTacticsType(tacticsType);
		return MaskHandleFactory.build(bt, bean);
	}

	void roundTrip(int tacticsType) {
		IMaskHandle h = handle(tacticsType);
		MaskResultBean masked = h.handle(TEXT);
		assertTrue(masked.isSuccess());
		assertNotEquals(TEXT, masked.getValue());
		assertEquals(TEXT, h.reHandle(masked.getValue()).getValue());
	}

	@Test
	public void hashIsSha256Hex() {
		// Expects a fixed 64-hex-digit digest of "abc".
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", handle(34).handle("abc").getValue());
	}

	@Test
	public void symmetricSm4AndAesRoundTrip() {
		roundTrip(40);
		AESAlgorithm aes = AESAlgorithm.getInstance();
		String masked = aes.encrypt(TEXT, bean);
		assertNotEquals(TEXT, masked);
		assertEquals(TEXT, aes.decrypt(masked, bean));
	}

	/** 后来的 bulid(key) 生效：换了密钥密文不同，用同一密钥还原 */
	@Test
	public void laterBulidKeyTakesEffect() {
		// bulid replaces static singletons, so the keys set here stay in effect for any later test
		// in the same JVM.
		SM4Algorithm.bulid("0123456789abcdef");
		String sm4 = SM4Algorithm.getInstance().encrypt(TEXT, bean);
		AESAlgorithm.bulid("0123456789abcdef");
		String aes = AESAlgorithm.getInstance().encrypt(TEXT, bean);
		SM4Algorithm.bulid("fedcba9876543210");
		AESAlgorithm.bulid("fedcba9876543210");
		// For the same text, each of the two keys must give a different ciphertext.
		assertNotEquals(sm4, SM4Algorithm.getInstance().encrypt(TEXT, bean));
		assertNotEquals(aes, AESAlgorithm.getInstance().encrypt(TEXT, bean));
		assertEquals(TEXT, SM4Algorithm.getInstance().decrypt(SM4Algorithm.getInstance().encrypt(TEXT, bean), bean));
	}

	@Test
	public void rsaRoundTrip() {
		roundTrip(41);
	}

	@Test
	public void sanWeiXinAnEncryptThenDecrypt() {
		MaskResultBean masked = handle(53).handle(TEXT);
		// Type 53 output is Base64-alphabet text, a vertical bar, then digits.
		assertTrue(String.valueOf(masked.getValue()).matches("[A-Za-z0-9+/=]+\\|\\d+"));
		MaskResultBean plain = handle(54).handle(masked.getValue());
		// The result carries the decrypting tactics type 54, not the 53 that produced its input.
		assertEquals(54, plain.getTacticsType());
		assertEquals(TEXT, plain.getValue());
	}
}
