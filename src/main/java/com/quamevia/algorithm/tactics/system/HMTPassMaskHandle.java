/*
 * Masks permit numbers that begin with a letter by keeping the first character and passing the
 * rest through MmtaAlgorithm; reHandle reverses that. support uses the letter-and-digits pattern,
 * but handle and reHandle only check that the length is between 8 and 11. bulid joins a head from
 * HMTPassHeadAlgorithm with eight random digits.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.HMTPassHeadAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 
 * @ClassName:   HMTPassMaskHandle
 * @Description: (港澳台居民通行证处理器) 
 */
public class HMTPassMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 1142926532854015803L;

	private int type = 33;

	private static final Pattern reg = Pattern.compile("^([LCW]\\d{8})|(H\\d{8})|(H\\d{10})$");

	public HMTPassMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}
	
	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!validate(dataString)) return new MaskResultBean(false, value, type);
		// For "H12345678" the "H" stays and "12345678" is encrypted.
		String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(1), algorithmBean);
		return new MaskResultBean(true, dataString.substring(0, 1) + encrypt, this.type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!validate(dataString)) return new MaskResultBean(false, value, type);
		String encrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(1), algorithmBean);
		// The first character is kept as is, so restoring only needs the tail to be decrypted.
		return new MaskResultBean(true, dataString.substring(0, 1) + encrypt, this.type);
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		return reg.matcher(trim).matches();
	}

	protected boolean validate(String datasString) {
		int length = datasString.length();
		// This is only a length test: any 8- to 11-character text passes, whether or not it fits
		// the support pattern.
		return length >= 8 && length <= 11;
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(HMTPassHeadAlgorithm.getInstance().randomBulid(null, algorithmBean));
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(8));
		return new MaskResultBean(true, fina.toString(), type);
	}
	
}
