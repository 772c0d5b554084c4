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

	private static DDMMaskAlgorithmUtil instance;

	static {
		instance = new DDMMaskAlgorithmUtil();
	}

	public static DDMMaskAlgorithmUtil getInstance(){
		return instance;
	}

	public Date process(IMaskHandle tacticsBeans, Date value) {
		Object processTactics = processTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Date(((java.util.Date) processTactics).getTime());
		}
		return Date.valueOf((String) processTactics);
	}

	public Timestamp process(IMaskHandle tacticsBeans, Timestamp value) {
		Object processTactics = processTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) processTactics).getTime());
		}
		return Timestamp.valueOf((String) processTactics);
	}

	public Time process(IMaskHandle tacticsBeans, Time value) {
		Object processTactics = processTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Time(((java.util.Date) processTactics).getTime());
		}
		return Time.valueOf((String) processTactics);
	}

	public String process(IMaskHandle tacticsBeans, String value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return (String) processTactics;
	}

	public Integer process(IMaskHandle tacticsBeans, Integer value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Integer.valueOf(String.valueOf(processTactics));
	}

	public Short process(IMaskHandle tacticsBeans, Short value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Short.valueOf(String.valueOf(processTactics));
	}

	public Float process(IMaskHandle tacticsBeans, Float value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Float.valueOf(String.valueOf(processTactics));
	}

	public Double process(IMaskHandle tacticsBeans, Double value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Double.valueOf(String.valueOf(processTactics));
	}

	public BigDecimal process(IMaskHandle tacticsBeans, BigDecimal value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return new BigDecimal(String.valueOf(processTactics));
	}

	public Long process(IMaskHandle tacticsBeans, Long value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Long.valueOf(String.valueOf(processTactics));
	}

	public URL process(IMaskHandle tacticsBeans, URL value) {
		Object processTactics = processTactics(tacticsBeans, value);
		try {
			return new URL(String.valueOf(processTactics));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Boolean process(IMaskHandle tacticsBeans, Boolean value) {
		Object processTactics = processTactics(tacticsBeans, value);
		return Boolean.valueOf(String.valueOf(processTactics));
	}

	private Object processTactics(IMaskHandle tacticsBeans, Object value) {
		if (value == null) {
			return value;
		}
		// 调用脱敏流程
		MaskResultBean result = tacticsBeans.linkedHandle(value);
		if (result.isSuccess()) {
			return result.getValue();
		}
		return value;
	}

	private Object unProcessTactics(IMaskHandle tacticsBeans, Object value) {
		if (value == null) {
			return value;
		}
		// 调用还原流程
		return tacticsBeans.reLinkedHandle(value).getValue();
	}

	public Object process(IMaskHandle list, Object value) {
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

	public Object unProcess(IMaskHandle list, Object value) {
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

	public Date unProcess(IMaskHandle tacticsBeans, Date value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Date(((java.util.Date) processTactics).getTime());
		}
		return Date.valueOf((String) processTactics);
	}

	public Timestamp unProcess(IMaskHandle tacticsBeans, Timestamp value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) processTactics).getTime());
		}
		return Timestamp.valueOf((String) processTactics);
	}

	public Time unProcess(IMaskHandle tacticsBeans, Time value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		if (processTactics instanceof java.util.Date) {
			return new Time(((java.util.Date) processTactics).getTime());
		}
		return Time.valueOf((String) processTactics);
	}

	public String unProcess(IMaskHandle tacticsBeans, String value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return (String) processTactics;
	}

	public Integer unProcess(IMaskHandle tacticsBeans, Integer value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Integer.valueOf(String.valueOf(processTactics));
	}

	public Short unProcess(IMaskHandle tacticsBeans, Short value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Short.valueOf(String.valueOf(processTactics));
	}

	public Float unProcess(IMaskHandle tacticsBeans, Float value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Float.valueOf(String.valueOf(processTactics));
	}

	public Double unProcess(IMaskHandle tacticsBeans, Double value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Double.valueOf(String.valueOf(processTactics));
	}

	public BigDecimal unProcess(IMaskHandle tacticsBeans, BigDecimal value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return new BigDecimal(String.valueOf(processTactics));
	}

	public Long unProcess(IMaskHandle tacticsBeans, Long value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Long.valueOf(String.valueOf(processTactics));
	}

	public URL unProcess(IMaskHandle tacticsBeans, URL value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		try {
			return new URL(String.valueOf(processTactics));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Boolean unProcess(IMaskHandle tacticsBeans, Boolean value) {
		Object processTactics = unProcessTactics(tacticsBeans, value);
		return Boolean.valueOf(String.valueOf(processTactics));
	}

}
