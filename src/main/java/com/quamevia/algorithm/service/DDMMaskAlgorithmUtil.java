/*
 * Masks or restores one value with a single handler the caller supplies, calling its linkedHandle
 * to mask and reLinkedHandle to restore. The result is converted back to the input's Java type the
 * same way DDMMaskAlgorithm does. The class has no fields besides its single shared instance, so
 * all state lives in the handler passed in. The Object-typed process and unProcess choose a typed
 * overload by runtime type, and each overload delegates to processTactics or unProcessTactics
 * before converting.
 */
package com.quamevia.algorithm.service;

import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.IMaskHandle;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class DDMMaskAlgorithmUtil {

	/**
	 * Created once at class load; getInstance always returns this object.
	 */
	private static DDMMaskAlgorithmUtil instance;

	static {
		instance = new DDMMaskAlgorithmUtil();
	}

	public static DDMMaskAlgorithmUtil getInstance(){
		return instance;
	}

	/**
	 * A date result is wrapped by millisecond time; a text result must fit the yyyy-[m]m-[d]d form
	 * of Date.valueOf, and any other type fails the String cast.
	 */
	public Date process(IMaskHandle maskHandle, Date value) {
		Object processTactics = processTactics(maskHandle, value);
		if (processTactics instanceof java.util.Date) {
			return new Date(((java.util.Date) processTactics).getTime());
		}
		return Date.valueOf((String) processTactics);
	}

	/**
	 * Same rule, with text in the yyyy-[m]m-[d]d hh:mm:ss[.f...] form of Timestamp.valueOf.
	 */
	public Timestamp process(IMaskHandle maskHandle, Timestamp value) {
		Object processTactics = processTactics(maskHandle, value);
		if (processTactics instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) processTactics).getTime());
		}
		return Timestamp.valueOf((String) processTactics);
	}

	/**
	 * Same rule, with text in the hh:mm:ss form of Time.valueOf.
	 */
	public Time process(IMaskHandle maskHandle, Time value) {
		Object processTactics = processTactics(maskHandle, value);
		if (processTactics instanceof java.util.Date) {
			return new Time(((java.util.Date) processTactics).getTime());
		}
		return Time.valueOf((String) processTactics);
	}

	/**
	 * The handler must yield a String, or the input comes back unchanged on failure.
	 */
	public String process(IMaskHandle maskHandle, String value) {
		Object processTactics = processTactics(maskHandle, value);
		return (String) processTactics;
	}

	/**
	 * Converted through String.valueOf, so a numeric result or numeric text both work, e.g. "42"
	 * gives 42; other text throws NumberFormatException.
	 */
	public Integer process(IMaskHandle maskHandle, Integer value) {
		Object processTactics = processTactics(maskHandle, value);
		return Integer.valueOf(String.valueOf(processTactics));
	}

	public Short process(IMaskHandle maskHandle, Short value) {
		Object processTactics = processTactics(maskHandle, value);
		return Short.valueOf(String.valueOf(processTactics));
	}

	/**
	 * Float.valueOf parses the text form, so a result of "1.5" gives 1.5.
	 */
	public Float process(IMaskHandle maskHandle, Float value) {
		Object processTactics = processTactics(maskHandle, value);
		return Float.valueOf(String.valueOf(processTactics));
	}

	public Double process(IMaskHandle maskHandle, Double value) {
		Object processTactics = processTactics(maskHandle, value);
		return Double.valueOf(String.valueOf(processTactics));
	}

	/**
	 * The scale follows the text, e.g. "3.10" gives scale 2.
	 */
	public BigDecimal process(IMaskHandle maskHandle, BigDecimal value) {
		Object processTactics = processTactics(maskHandle, value);
		return new BigDecimal(String.valueOf(processTactics));
	}

	public Long process(IMaskHandle maskHandle, Long value) {
		Object processTactics = processTactics(maskHandle, value);
		return Long.valueOf(String.valueOf(processTactics));
	}

	/**
	 * A malformed result is rethrown as IllegalArgumentException, keeping the method free of
	 * checked exceptions.
	 */
	public URL process(IMaskHandle maskHandle, URL value) {
		Object processTactics = processTactics(maskHandle, value);
		try {
			return new URL(String.valueOf(processTactics));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Only text equal to "true", ignoring case, gives true.
	 */
	public Boolean process(IMaskHandle maskHandle, Boolean value) {
		Object processTactics = processTactics(maskHandle, value);
		return Boolean.valueOf(String.valueOf(processTactics));
	}

	/**
	 * Null is returned before the handler runs. A failed result falls back to the original value,
	 * so masking never changes a value it could not handle.
	 */
	private Object processTactics(IMaskHandle maskHandle, Object value) {
		if (value == null) {
			return value;
		}
		// 调用脱敏流程
		MaskResultBean result = maskHandle.linkedHandle(value);
		if (result.isSuccess()) {
			return result.getValue();
		}
		return value;
	}

	/**
	 * Unlike masking, success is not checked: whatever value the restore result carries is
	 * returned, and only null input skips the handler.
	 */
	private Object unProcessTactics(IMaskHandle maskHandle, Object value) {
		if (value == null) {
			return value;
		}
		// 调用还原流程
		return maskHandle.reLinkedHandle(value).getValue();
	}

	/**
	 * Dispatches on runtime type. java.sql.Date is tested first, but Timestamp and Time do not
	 * extend it, so they still reach their own branches. Unlisted types and null go straight to
	 * processTactics.
	 */
	public Object process(IMaskHandle maskHandle, Object value) {
		if (value instanceof Date) {
			return process(maskHandle, (Date) value);
		} else if (value instanceof String) {
			return process(maskHandle, (String) value);
		} else if (value instanceof Integer) {
			return process(maskHandle, (Integer) value);
		} else if (value instanceof Short) {
			return process(maskHandle, (Short) value);
		} else if (value instanceof Float) {
			return process(maskHandle, (Float) value);
		} else if (value instanceof Double) {
			return process(maskHandle, (Double) value);
		} else if (value instanceof BigDecimal) {
			return process(maskHandle, (BigDecimal) value);
		} else if (value instanceof Long) {
			return process(maskHandle, (Long) value);
		} else if (value instanceof Timestamp) {
			return process(maskHandle, (Timestamp) value);
		} else if (value instanceof Time) {
			return process(maskHandle, (Time) value);
		} else if (value instanceof URL) {
			return process(maskHandle, (URL) value);
		} else if (value instanceof Boolean) {
			return process(maskHandle, (Boolean) value);
		}
		return processTactics(maskHandle, value);
	}

	/*********************************
	 * 明文还原方法
	 ********************************************/

	public Object unProcess(IMaskHandle maskHandle, Object value) {
		// Same dispatch, routed to the restoring overloads.
		if (value instanceof Date) {
			return unProcess(maskHandle, (Date) value);
		} else if (value instanceof String) {
			return unProcess(maskHandle, (String) value);
		} else if (value instanceof Integer) {
			return unProcess(maskHandle, (Integer) value);
		} else if (value instanceof Short) {
			return unProcess(maskHandle, (Short) value);
		} else if (value instanceof Float) {
			return unProcess(maskHandle, (Float) value);
		} else if (value instanceof Double) {
			return unProcess(maskHandle, (Double) value);
		} else if (value instanceof BigDecimal) {
			return unProcess(maskHandle, (BigDecimal) value);
		} else if (value instanceof Long) {
			return unProcess(maskHandle, (Long) value);
		} else if (value instanceof Timestamp) {
			return unProcess(maskHandle, (Timestamp) value);
		} else if (value instanceof Time) {
			return unProcess(maskHandle, (Time) value);
		} else if (value instanceof URL) {
			return unProcess(maskHandle, (URL) value);
		} else if (value instanceof Boolean) {
			return unProcess(maskHandle, (Boolean) value);
		}
		return unProcessTactics(maskHandle, value);
	}

	/**
	 * Restored dates follow the same conversion as masked ones, so a text result must still parse
	 * with Date.valueOf.
	 */
	public Date unProcess(IMaskHandle maskHandle, Date value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		if (processTactics instanceof java.util.Date) {
			return new Date(((java.util.Date) processTactics).getTime());
		}
		return Date.valueOf((String) processTactics);
	}

	/**
	 * Restored text must fit the form that Timestamp.valueOf accepts.
	 */
	public Timestamp unProcess(IMaskHandle maskHandle, Timestamp value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		if (processTactics instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) processTactics).getTime());
		}
		return Timestamp.valueOf((String) processTactics);
	}

	public Time unProcess(IMaskHandle maskHandle, Time value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		if (processTactics instanceof java.util.Date) {
			return new Time(((java.util.Date) processTactics).getTime());
		}
		return Time.valueOf((String) processTactics);
	}

	/**
	 * The restored value is cast directly, so it must be a String or null.
	 */
	public String unProcess(IMaskHandle maskHandle, String value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		return (String) processTactics;
	}

	/**
	 * Restored numbers round-trip through their text form, as when masking.
	 */
	public Integer unProcess(IMaskHandle maskHandle, Integer value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		return Integer.valueOf(String.valueOf(processTactics));
	}

	public Short unProcess(IMaskHandle maskHandle, Short value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		return Short.valueOf(String.valueOf(processTactics));
	}

	public Float unProcess(IMaskHandle maskHandle, Float value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		return Float.valueOf(String.valueOf(processTactics));
	}

	public Double unProcess(IMaskHandle maskHandle, Double value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		return Double.valueOf(String.valueOf(processTactics));
	}

	public BigDecimal unProcess(IMaskHandle maskHandle, BigDecimal value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		return new BigDecimal(String.valueOf(processTactics));
	}

	public Long unProcess(IMaskHandle maskHandle, Long value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		return Long.valueOf(String.valueOf(processTactics));
	}

	/**
	 * An unparsable restored URL surfaces as IllegalArgumentException.
	 */
	public URL unProcess(IMaskHandle maskHandle, URL value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		try {
			return new URL(String.valueOf(processTactics));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Any restored text other than "true", ignoring case, gives false.
	 */
	public Boolean unProcess(IMaskHandle maskHandle, Boolean value) {
		Object processTactics = unProcessTactics(maskHandle, value);
		return Boolean.valueOf(String.valueOf(processTactics));
	}

}
