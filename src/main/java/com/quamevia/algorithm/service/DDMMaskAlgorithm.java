/*
 * Masks or restores one value by walking a list of tactics, taking the first handler result that
 * reports success, and turning that result back into the input's Java type. Each instance holds a
 * settings bean and a map of system handlers, both set up in the constructor: either the shared
 * default built by the factory, or a fresh one from an EncryptOptionBean. The Object-typed process
 * and unProcess pick a typed overload by runtime type. Each overload calls processTactics or
 * unProcessTactics, then converts dates by millisecond time or by parsing text, numbers and
 * booleans through their string form, and URLs by building a new URL.
 */
package com.quamevia.algorithm.service;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class DDMMaskAlgorithm {

	/**
	 * Settings handed to every handler: the factory default, or the keys, IV and table from an
	 * EncryptOptionBean.
	 */
	private AlgorithmBean algorithmBean;

	/**
	 * System handlers keyed by tactic type, built from algorithmBean and used for TACTICS_SYSTEM
	 * entries.
	 */
	private Map<Integer, IMaskHandle> maskHandle;

	/**
	 * Shared default, created at class load so buildDefault returns the same object on every call.
	 */
	private static DDMMaskAlgorithm instance;

	static {
		instance = new DDMMaskAlgorithm();
	}

	public AlgorithmBean getAlgorithmBean() {
		return algorithmBean;
	}

	/**
	 * The bean comes first because buildSystem takes it to build the handlers.
	 */
	private DDMMaskAlgorithm() {
		algorithmBean = MaskHandleFactory.buildDefaultAlgorithm();
		maskHandle = MaskHandleFactory.buildSystem(algorithmBean);
	}

	public DDMMaskAlgorithm(EncryptOptionBean eob) {
		algorithmBean = new AlgorithmBean(eob.getRealSecretKey(),
				eob.getSecretIV(), eob.getKeyTable());
		// Both settings go on the bean before buildSystem receives it.
		algorithmBean.setOrigin(eob.isIdentifiCode());
		algorithmBean.setCheckCodeKey(eob.getGovermentCode());
		maskHandle = MaskHandleFactory.buildSystem(algorithmBean);
	}

	public static DDMMaskAlgorithm buildDefault() {
		return instance;
	}

	/**
	 * Unlike buildDefault, each call builds a new instance and a new handler map.
	 */
	public static DDMMaskAlgorithm build(EncryptOptionBean eoBean) {
		return new DDMMaskAlgorithm(eoBean);
	}

	/**
	 * A handler may return a date object, whose millisecond time is wrapped, or text, which
	 * Date.valueOf parses in yyyy-[m]m-[d]d form; any other result type fails the String cast.
	 */
	public Date process(List<BasicTactics> tacticsBeans, Date value) {
		Object processTactics = processTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Date(((java.util.Date) processTactics).getTime());
		}
		return Date.valueOf((String) processTactics);
	}

	/**
	 * Same rule; text must fit the yyyy-[m]m-[d]d hh:mm:ss[.f...] form of Timestamp.valueOf.
	 */
	public Timestamp process(List<BasicTactics> tacticsBeans, Timestamp value) {
		Object processTactics = processTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) processTactics).getTime());
		}
		return Timestamp.valueOf((String) processTactics);
	}

	/**
	 * Same rule; text must fit the hh:mm:ss form of Time.valueOf.
	 */
	public Time process(List<BasicTactics> tacticsBeans, Time value) {
		Object processTactics = processTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Time(((java.util.Date) processTactics).getTime());
		}
		return Time.valueOf((String) processTactics);
	}

	/**
	 * The handler result must be a String, or the unchanged input when no tactic succeeds.
	 */
	public String process(List<BasicTactics> tacticsBeans, String value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return (String) processTactics;
	}

	/**
	 * Goes through String.valueOf, so a handler may return a number or numeric text, e.g. "123"
	 * gives 123; non-numeric text throws NumberFormatException.
	 */
	public Integer process(List<BasicTactics> tacticsBeans, Integer value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Integer.valueOf(String.valueOf(processTactics));
	}

	public Short process(List<BasicTactics> tacticsBeans, Short value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Short.valueOf(String.valueOf(processTactics));
	}

	public Float process(List<BasicTactics> tacticsBeans, Float value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Float.valueOf(String.valueOf(processTactics));
	}

	public Double process(List<BasicTactics> tacticsBeans, Double value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Double.valueOf(String.valueOf(processTactics));
	}

	/**
	 * Parsing the text keeps its scale, e.g. "12.50" gives scale 2.
	 */
	public BigDecimal process(List<BasicTactics> tacticsBeans, BigDecimal value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return new BigDecimal(String.valueOf(processTactics));
	}

	public Long process(List<BasicTactics> tacticsBeans, Long value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Long.valueOf(String.valueOf(processTactics));
	}

	/**
	 * A malformed result is rethrown unchecked, so callers need not handle MalformedURLException.
	 */
	public URL process(List<BasicTactics> tacticsBeans, URL value) {
		Object processTactics = processTactics(tacticsBeans, value);
		try {
			return new URL(String.valueOf(processTactics));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Boolean.valueOf(String) is true only for "true" in any letter case; any other text becomes
	 * false.
	 */
	public Boolean process(List<BasicTactics> tacticsBeans, Boolean value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Boolean.valueOf(String.valueOf(processTactics));
	}

	/**
	 * Tries tactics in list order and keeps the first successful result; later tactics are not
	 * run. Because the starting result is a failure, an empty list or tactics that all fail return
	 * the input unchanged. Null input returns null without calling any handler.
	 */
	private Object processTactics(List<BasicTactics> tacticsBeans, Object value) {
		if (value == null) {
			return value;
		}
		MaskResultBean result = new MaskResultBean(false, "");
		// 调用脱敏流程
		for (BasicTactics bt : tacticsBeans) {
			int type = bt.getType();
			if (type == BasicTactics.TACTICS_SYSTEM) {
				// The tactic's type must have an entry in maskHandle, or the lookup yields null
				// and the call throws NullPointerException.
				result = maskHandle.get(bt.getTacticsType()).handle(value);
			} else if (type == BasicTactics.TACTICS_CUSTOMER) {
				// Custom and combined handlers are built anew from the tactic for every value, not
				// cached.
				result = MaskHandleFactory.buildTacticsCustom(bt, algorithmBean).handle(value);
			} else if (type == BasicTactics.TACTICS_SYSTEM_CUSTOMER) {
				result = MaskHandleFactory.buildHandle(bt, algorithmBean).handle(value);
			}
			if (result.isSuccess()) {
				break;
			}
		}
		if (result.isSuccess()) {
			return result.getValue();
		}
		return value;
	}

	/**
	 * Mirror of processTactics using reHandle. Here result starts null, so the null checks cover
	 * an empty list or tactics whose type matches no branch; in both cases the input comes back
	 * unchanged.
	 */
	private Object unProcessTactics(List<BasicTactics> tacticsBeans, Object value) {
		if (value == null) {
			return value;
		}
		MaskResultBean result = null;
		// 调用还原流程
		for (BasicTactics bt : tacticsBeans) {
			int type = bt.getType();
			if (type == BasicTactics.TACTICS_SYSTEM) {
				result = maskHandle.get(bt.getTacticsType()).reHandle(value);
			} else if (type == BasicTactics.TACTICS_CUSTOMER) {
				result = MaskHandleFactory.buildTacticsCustom(bt, algorithmBean).reHandle(value);
			} else if (type == BasicTactics.TACTICS_SYSTEM_CUSTOMER) {
				result = MaskHandleFactory.buildHandle(bt, algorithmBean).reHandle(value);
			}
			if (result!=null&&result.isSuccess()) {
				break;
			}
		}
		if (result!=null&&result.isSuccess()) {
			return result.getValue();
		}
		return value;

	}

	/*********************************
	 * 脱敏方法
	 ********************************************/
	public Object process(List<BasicTactics> list, Object value) {
		// Dispatches on runtime type to the typed overloads. Date here is java.sql.Date, which
		// Timestamp and Time do not extend, so checking it first does not catch them. Unlisted
		// types, and null, go straight to processTactics and return its raw result.
		if (value instanceof Date) {
			return process(list, (Date) value);
		} else if (value instanceof String) {
			return process(list, (String) value);
		} else if (value instanceof Integer) {
			return process(list, (Integer) value);
		} else if (value instanceof Short) {
			return process(list, (Short) value);
		} else if (value instanceof Float) {
			return process(list, (Float) value);
		} else if (value instanceof Double) {
			return process(list, (Double) value);
		} else if (value instanceof BigDecimal) {
			return process(list, (BigDecimal) value);
		} else if (value instanceof Long) {
			return process(list, (Long) value);
		} else if (value instanceof Timestamp) {
			return process(list, (Timestamp) value);
		} else if (value instanceof Time) {
			return process(list, (Time) value);
		} else if (value instanceof URL) {
			return process(list, (URL) value);
		} else if (value instanceof Boolean) {
			return process(list, (Boolean) value);
		}
		return processTactics(list, value);
	}

	/*********************************
	 * 明文还原方法
	 ********************************************/

	public Object unProcess(List<BasicTactics> list, Object value) {
		// Same dispatch as process, but each branch restores through unProcessTactics.
		if (value instanceof Date) {
			return unProcess(list, (Date) value);
		} else if (value instanceof String) {
			return unProcess(list, (String) value);
		} else if (value instanceof Integer) {
			return unProcess(list, (Integer) value);
		} else if (value instanceof Short) {
			return unProcess(list, (Short) value);
		} else if (value instanceof Float) {
			return unProcess(list, (Float) value);
		} else if (value instanceof Double) {
			return unProcess(list, (Double) value);
		} else if (value instanceof BigDecimal) {
			return unProcess(list, (BigDecimal) value);
		} else if (value instanceof Long) {
			return unProcess(list, (Long) value);
		} else if (value instanceof Timestamp) {
			return unProcess(list, (Timestamp) value);
		} else if (value instanceof Time) {
			return unProcess(list, (Time) value);
		} else if (value instanceof URL) {
			return unProcess(list, (URL) value);
		} else if (value instanceof Boolean) {
			return unProcess(list, (Boolean) value);
		}
		return unProcessTactics(list, value);
	}

	/**
	 * Converts the restored result as process does: date objects by millisecond time, text by
	 * Date.valueOf.
	 */
	public Date unProcess(List<BasicTactics> tacticsBeans, Date value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Date(((java.util.Date) processTactics).getTime());
		}
		return Date.valueOf((String) processTactics);
	}

	public Timestamp unProcess(List<BasicTactics> tacticsBeans, Timestamp value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) processTactics).getTime());
		}
		return Timestamp.valueOf((String) processTactics);
	}

	public Time unProcess(List<BasicTactics> tacticsBeans, Time value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Time(((java.util.Date) processTactics).getTime());
		}
		return Time.valueOf((String) processTactics);
	}

	/**
	 * The restored value is cast, so a handler must give back a String here.
	 */
	public String unProcess(List<BasicTactics> tacticsBeans, String value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return (String) processTactics;
	}

	/**
	 * Numeric restores round-trip through text, as in the masking overloads.
	 */
	public Integer unProcess(List<BasicTactics> tacticsBeans, Integer value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Integer.valueOf(String.valueOf(processTactics));
	}

	public Short unProcess(List<BasicTactics> tacticsBeans, Short value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Short.valueOf(String.valueOf(processTactics));
	}

	public Float unProcess(List<BasicTactics> tacticsBeans, Float value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Float.valueOf(String.valueOf(processTactics));
	}

	public Double unProcess(List<BasicTactics> tacticsBeans, Double value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Double.valueOf(String.valueOf(processTactics));
	}

	public BigDecimal unProcess(List<BasicTactics> tacticsBeans, BigDecimal value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return new BigDecimal(String.valueOf(processTactics));
	}

	public Long unProcess(List<BasicTactics> tacticsBeans, Long value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Long.valueOf(String.valueOf(processTactics));
	}

	/**
	 * A restored value that is not a valid URL surfaces as IllegalArgumentException.
	 */
	public URL unProcess(List<BasicTactics> tacticsBeans, URL value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		try {
			return new URL(String.valueOf(processTactics));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Only text equal to "true", ignoring case, restores to true.
	 */
	public Boolean unProcess(List<BasicTactics> tacticsBeans, Boolean value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Boolean.valueOf(String.valueOf(processTactics));
	}

}
