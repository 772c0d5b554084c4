/*
 * Masks dates by passing them through DateAlgorithm as a Calendar while preserving how they
 * arrived. java.sql.Date and Timestamp come back as the same class, other java.util.Date values as
 * a java.util.Date, and strings are parsed and reformatted with the pattern DateFormatter picks
 * for them. support accepts only values whose year lies between 1970 and 2100 inclusive. bulid
 * passes the current time to DateAlgorithm's random builder.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.DateAlgorithm;
import com.quamevia.ui.date.DateFormatter;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 
 * @功能:日期脱敏实现类
 */

public class DateMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 2137116120324656551L;

	private int type = 7;

	public DateMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		// A fresh Calendar in the default time zone and locale carries each value into
		// DateAlgorithm.
		Calendar instance = Calendar.getInstance();
		// Order matters: java.sql.Date and Timestamp both extend java.util.Date. They are tested
		// first so they are not caught by the general branch and returned as a plain
		// java.util.Date.
		if (value instanceof java.sql.Date) {
			instance.setTime((java.util.Date) value);
			Calendar encrypt = DateAlgorithm.getInstance().encrypt(instance,
					algorithmBean);
			return new MaskResultBean(true, new Date(
					encrypt.getTimeInMillis()), type);
		}

		if (value instanceof java.sql.Timestamp) {
			instance.setTime((java.util.Date) value);
			Calendar encrypt = DateAlgorithm.getInstance().encrypt(instance,
					algorithmBean);
			return new MaskResultBean(true, new Timestamp(encrypt
					.getTimeInMillis()), type);
		}

		if (value instanceof java.util.Date) {
			instance.setTime((java.util.Date) value);
			Calendar encrypt = DateAlgorithm.getInstance().encrypt(instance,
					algorithmBean);
			return new MaskResultBean(true, encrypt.getTime(), type);

		}

		// Any exception from parsing or the algorithm falls through to the failure result at the
		// end, which returns the input unchanged.
		try {
			String dataString = String.valueOf(value).trim();
			if (dataString.isEmpty()) {
				return new MaskResultBean(true, value,type);
			}

			// Null means no known pattern fits the text, so the value is reported as a failure.
			SimpleDateFormat sf = DateFormatter.getSimpleDateFormat(dataString);
			if (sf == null) {
				return new MaskResultBean(false, value,type);
			}

			instance.setTime(sf.parse(dataString));
			Calendar encrypt = DateAlgorithm.getInstance().encrypt(instance,
					algorithmBean);
			// Formatting with the same pattern writes the shifted date back in the input's textual
			// layout.
			return new MaskResultBean(true, sf.format(encrypt.getTime()), type);
		} catch (Exception e) {
		}
		return new MaskResultBean(false, value,type);

	}

	@Override
	public MaskResultBean reHandle(Object value) {
		// reHandle treats every input as text. Date objects go through String.valueOf and must
		// match a DateFormatter pattern; any exception, including one from a missing pattern, ends
		// in the failure result.
		Calendar instance = Calendar.getInstance();
		try {
			String dataString = String.valueOf(value).trim();
			if (dataString.isEmpty()) {
				return new MaskResultBean(true, value,type);
			}

			SimpleDateFormat sf = DateFormatter.getSimpleDateFormat(dataString);
			instance.setTime(sf.parse(dataString));
			Calendar encrypt = DateAlgorithm.getInstance().decrypt(instance,
					algorithmBean);
			return new MaskResultBean(true, sf.format(encrypt.getTime()), type);
		} catch (Exception e) {
		}
		return new MaskResultBean(false, value,type);
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public boolean support(Object value) {
		Calendar instance = Calendar.getInstance();
		// Date-typed values skip parsing; only their year is checked below.
		if (value instanceof java.sql.Date) {
			instance.setTime((java.util.Date) value);

		} else if (value instanceof java.sql.Timestamp) {
			instance.setTime((java.util.Date) value);
		} else if (value instanceof java.util.Date) {
			instance.setTime((java.util.Date) value);
		} else {
			try {
				String dataString = String.valueOf(value).trim();
				if (dataString.isEmpty()) {
					return false;
				}

				SimpleDateFormat sf = DateFormatter
						.getSimpleDateFormat(dataString);
				if (sf == null) {
					return false;
				}

				instance.setTime(sf.parse(dataString));
			} catch (Exception e) {
				return false;
			}
		}
		int year = instance.get(Calendar.YEAR);

		// For example, a value in 1969 or 2101 is not supported, even though handle would still
		// transform it.
		return year >= 1970 && year <= 2100;
	}

	@Override
	public MaskResultBean bulid() {
		// The current time is passed as the starting Calendar for the random date.
		Calendar instance = Calendar.getInstance();
		return new MaskResultBean(true,DateAlgorithm.getInstance().randomBulid(instance, algorithmBean),type);
	}

}
