/*
 * Encrypts a string with RSA through a JCE provider registered on first use and returns Base64
 * ciphertext followed by "|" and the key number. Decrypt parses that suffix, reinitialises the
 * generator with the same number and decrypts. The generator and cipher are shared mutable fields,
 * so both methods synchronize on the lazily created singleton.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.log.LogUtils;
import com.sansec.jce.provider.SwxaProvider;
import java.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;

import javax.crypto.Cipher;

/**
 * 非对称加解密
 *
 *
 */
public class SanWeiXinAnAlgorithm implements IAlgorithm<String>{
	private static volatile SanWeiXinAnAlgorithm instance = null;
	/**
	 * Shared by encrypt and decrypt, and reassigned in encrypt, so access must stay inside the
	 * synchronized methods.
	 */
	private Cipher cipher;
	private KeyPairGenerator kpg;
	private String transformation = "RSA/ECB/PKCS1Padding";
	private SanWeiXinAnAlgorithm(){

		// Registers the provider so the "SwxaJCE" lookups below can resolve it; any lookup failure
		// is logged and rethrown unchecked, so getInstance fails.
		Security.addProvider(new SwxaProvider());
		
		try {
			kpg = KeyPairGenerator.getInstance("RSA", "SwxaJCE");		
			cipher = Cipher.getInstance(transformation, "SwxaJCE");
		} catch (Exception e) {
			LogUtils.error("", e);
			throw new RuntimeException(e);
		}
	}
	public static SanWeiXinAnAlgorithm getInstance(){
		if(instance==null){
			synchronized (SanWeiXinAnAlgorithm.class) {
				if(instance==null){
					instance = new SanWeiXinAnAlgorithm();
				}
			}
		}
		return instance;
	}
	@Override
	public synchronized String encrypt(String value, AlgorithmBean algorithmBean) {
		// The number comes from the bean and is both fed into the generator's size and appended to
		// the output so decrypt can recover it.
		int keynum = algorithmBean.bulidKeyNum();
		// Uses the platform default charset, matching the new String(...) in decrypt.
		byte[] plain = value.getBytes();
		KeyPair kp = null;
		try {
			kpg.initialize(keynum << 16);
			kp = kpg.genKeyPair();
			cipher = Cipher.getInstance(transformation, "SwxaJCE");
			cipher.init(Cipher.ENCRYPT_MODE, kp.getPublic());

	        byte[] tTemp = cipher.doFinal(plain);
	        // Output form is "<Base64 ciphertext>|<keynum>", for example "QUJD...|3".
	        return Base64.getEncoder().encodeToString(tTemp)+"|"+keynum;

		} catch (Exception e) {
			LogUtils.error("", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public synchronized String decrypt(String value, AlgorithmBean algorithmBean) {
		// Splits at the first "|"; input without one is rejected with a RuntimeException.
		int index = value.indexOf("|"); 
		if(index==-1){
			 throw new RuntimeException("index of keynum not exit."); 
		}
		// A non-numeric suffix throws NumberFormatException here, outside the try block, so it is
		// not logged.
		int keynum = Integer.valueOf(value.substring(index+1));
		String deValue = value.substring(0, index);
		KeyPair kp = null;
        try {
			kpg.initialize(keynum << 16);
			kp = kpg.genKeyPair();
			cipher.init(Cipher.DECRYPT_MODE, kp.getPrivate());
			 byte[] tResult = cipher.doFinal(Base64.getDecoder().decode(deValue));
			 return new String(tResult);
		} catch (Exception e) {
			LogUtils.error("", e);
			throw new RuntimeException(e);
		}
	}
	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}

}
