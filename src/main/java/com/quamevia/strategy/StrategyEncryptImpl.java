/*
 * Encrypts a slice of a string with an AES helper that is built once from the key given to the
 * constructor. The text before and after the slice is kept.
 */
package com.quamevia.strategy;

import com.quamevia.fpe.AesEncrypt;
import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StrategyEncryptImpl implements IStrategyService {
	Log log = LogFactory.getLog(StrategyEncryptImpl.class.getName());
	private AesEncrypt aesEncrypt = null;

	public StrategyEncryptImpl(String key) {
		aesEncrypt = new AesEncrypt(key);
	}

	@Override
	public int getStrategeyType() {
		return BasicTactics.TACTICS_ENCRYPT;
	}

	@Override
	public String oprate(boolean isCustom, int ttType, int start, int end, String replaceChar, String key, String iv,
			String in, FpeMode fpeMode) {
		String encrypt = "";
		try {
			// Only the slice is encrypted, so the result length usually differs from the input's.
			// The key and iv arguments are ignored in favour of the key given to the constructor.
			// Any failure is rethrown as IllegalStateException.
			encrypt = aesEncrypt.Encrytor(in.substring(start, end));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return in.substring(0, start) + encrypt + in.substring(end, in.length());
	}

	@Override
	public Map<String, Object> generateContext(BasicTactics reqObj) {
		// No context is needed, so a new empty map is returned.
		Map<String,Object> context = new HashMap<String,Object>();
		return context;
	}
}
