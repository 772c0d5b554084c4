/*
 * Wraps an MmtaMethodForJava instance built from the options' key table. Masking and checking
 * calls are forwarded to it, with every argument except the replace character.
 */
package com.quamevia.strategy;

import com.quamevia.fpe.FpeMode;
import com.quamevia.fpe.MmtaMethodForJava;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.BasicTactics;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StrategyMmtaImpl implements IStrategyService {

	MmtaMethodForJava mmta = null;

	/**
	 * The key table is read once here, so later changes to the options bean do not reach this
	 * instance.
	 */
	public StrategyMmtaImpl(EncryptOptionBean encryptOptionBean) {
		mmta = new MmtaMethodForJava(encryptOptionBean.getKeyTable());
	}

	static Log log = LogFactory.getLog(StrategyMmtaImpl.class.getName());

	@Override
	public int getStrategeyType() {
		return 3;
	}

	/**
	 * Forwards the type, key, IV and input to the wrapped object's check and returns its answer
	 * unchanged.
	 */
	public Boolean check(int ttType, String key, String iv, String in) {
		return mmta.check(ttType, key, iv, in);
	}

	@Override
	public String oprate(boolean isCustom, int ttType, int start, int end, String replaceChar, String key, String iv,
			String in, FpeMode fpeMode) {
		// isCustom, start and end are passed through as they are. DDMasking's system tactics send
		// false, -1 and -1 here to mask the whole string.
		return mmta.btxaMask(isCustom, in, start, end, key, iv, ttType, fpeMode);
	}

	@Override
	public Map<String, Object> generateContext(BasicTactics reqObj) {
		Map<String, Object> context = new HashMap<String, Object>();
		return context;
	}

}
