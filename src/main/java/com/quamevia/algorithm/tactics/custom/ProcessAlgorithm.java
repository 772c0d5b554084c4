/*
 * Turns one piece of text into its masked form according to a tactics type. getInstance reads the
 * "algorithm" property on every call and points the static cipher at SM4, AES or SWXA. process
 * then uses that cipher for encryption and decryption and sends the other types to fixed
 * single-purpose algorithms.
 */
package com.quamevia.algorithm.tactics.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.logic.AESAlgorithm;
import com.quamevia.algorithm.logic.AsciiShiftAlgorithm;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.logic.LowercaseAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.SM4Algorithm;
import com.quamevia.algorithm.logic.SanWeiXinAnAlgorithm;
import com.quamevia.algorithm.logic.SetEmptyAlgorithm;
import com.quamevia.algorithm.logic.UppercaseAlgorithm;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.sdm.db.bean.BasicTactics;

public class ProcessAlgorithm {
	private static ProcessAlgorithm instance = new ProcessAlgorithm();
	/**
	 * Shared by all callers and reset by each getInstance call; a property value other than the
	 * three names leaves the previous choice in place.
	 */
	private static IAlgorithm<String> algorithm;
	private ProcessAlgorithm() {
	}
	
	public static ProcessAlgorithm getInstance() {
		String systemAlgorithmType = AlgorithmProperty.getString("algorithm");
		if (systemAlgorithmType.equals("SM4")) {
			algorithm = SM4Algorithm.getInstance();
		} else if (systemAlgorithmType.equals("AES")) {
			algorithm = AESAlgorithm.getInstance();
		} else if (systemAlgorithmType.equals("SWXA")) {
			algorithm = SanWeiXinAnAlgorithm.getInstance();
		}
		return instance;
	}
	
	/**
	 * Replace returns replaceChar as the whole result, whatever the value's length; an unknown
	 * type returns the value unchanged.
	 */
	public String process(int tacticsType, String value, String replaceChar, AlgorithmBean algorithmBean){
		if (tacticsType == BasicTactics.TACTICS_ENCRYPT){ //要素加密
			return algorithm.encrypt(value, algorithmBean);
		}else if (tacticsType == BasicTactics.TACTICS_REPLACE) { //要素掩盖
			return replaceChar;
		} else if (tacticsType == BasicTactics.TACTICS_MMTA) { //乱序
			return MmtaAlgorithm.getInstance().encrypt(value, algorithmBean);
		} else if (tacticsType == BasicTactics.TACTICS_CODESHIFT) { //ASCII
			return AsciiShiftAlgorithm.getInstance().encrypt(value, algorithmBean);
		} else if (tacticsType == BasicTactics.TACTICS_SET_EMPTY) { //置空
			return SetEmptyAlgorithm.getInstance().encrypt(value, algorithmBean);
		} else if (tacticsType == BasicTactics.TACTICS_UPPERCASE) { //全大写
			return UppercaseAlgorithm.getInstance().encrypt(value, algorithmBean);
		} else if (tacticsType == BasicTactics.TACTICS_LOWERCASE) { //全小写
			return LowercaseAlgorithm.getInstance().encrypt(value, algorithmBean);
		} else if (tacticsType == BasicTactics.TACTICS_DECRYPT) { //解密
			// Decryption goes through the same configured cipher as encryption, with the caller's
			// algorithmBean.
			return algorithm.decrypt(value, algorithmBean);
		}
		return value;
	}

}
