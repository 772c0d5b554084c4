/*
 * Masks an eight-digit yyyyMMdd birthday string. It parses the string into a Calendar, lets
 * DateAlgorithm shift or randomise it, then formats it back. A string that cannot be parsed is
 * logged and returned unchanged.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.log.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IdCardBirthdayAlgorithm implements IAlgorithm<String> {

	/**
	 * SimpleDateFormat is not thread-safe. Every method that uses this shared instance is
	 * synchronized for that reason.
	 */
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyyMMdd");
	private static IdCardBirthdayAlgorithm instance = new IdCardBirthdayAlgorithm();

	private IdCardBirthdayAlgorithm() {

	}

	public static IdCardBirthdayAlgorithm getInstance() {
		return instance;
	}

	@Override
	public synchronized String encrypt(String value, AlgorithmBean algorithmBean) {
		try {
			// The default format is lenient, so an out-of-range month such as 13 rolls into the
			// next year instead of throwing.
			Date data = FORMAT.parse(value);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(data);
			// The result is read from calendar, not from this call's return value. Only an
			// in-place change to calendar reaches the output.
			DateAlgorithm.getInstance().encrypt(calendar,algorithmBean);
			return FORMAT.format(calendar.getTime());
		} catch (ParseException e) {
			LogUtils.error("idcard Parse birthday fail.",e);
		}
		return value;
	}

	@Override
	public synchronized String decrypt(String value, AlgorithmBean algorithmBean) {
		try {
			Date data = FORMAT.parse(value);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(data);
			DateAlgorithm.getInstance().decrypt(calendar, algorithmBean);
			return FORMAT.format(calendar.getTime());
		} catch (ParseException e) {
			LogUtils.error("idcard Parse birthday fail.",e);
		}
		return value;
	}

	@Override
	public synchronized String randomBulid(String value, AlgorithmBean algorithmBean) {
		try {
			Date data = FORMAT.parse(value);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(data);
			// As in encrypt, only changes made to calendar itself appear in the returned string.
			DateAlgorithm.getInstance().randomBulid(calendar,algorithmBean);
			return FORMAT.format(calendar.getTime());
		} catch (ParseException e) {
			LogUtils.error("idcard Parse birthday fail.",e);
		}
		return value;
	}

}
