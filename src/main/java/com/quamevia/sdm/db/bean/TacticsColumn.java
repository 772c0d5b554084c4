/*
 * Holds one table column's metadata (name, size, type codes, decimal digits, position, default)
 * together with its current value, a list of BasicTactics, several flags, and lists of old, new
 * and unmatched values. Most members are plain accessors. The exception is setValue, which sends
 * every value through changValue: columnType is compared with java.sql.Types codes, so date, time
 * and decimal values become fixed-format strings. columnType must therefore be set before setValue
 * for that conversion to apply. setTransValue and the value-taking constructors store a value as
 * given.
 */
package com.quamevia.sdm.db.bean;

import com.quamevia.ui.util.BtxaUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class TacticsColumn implements Serializable{

	private static final long serialVersionUID = -8619826164485575259L;
	
	/**
	 * Shared logger named "server"; changValue uses it to report a failed conversion.
	 */
	public static final Logger LOG = Logger.getLogger("server");
	
	private String faimlyName; // Hbase列族
	
	private String columnName; // 列名称
	
	private Object value;
	
	private int columnSize;

	private String  dataTypeName;

	private int decimalDigits;

	private int index;

	/**
	 * Compared with java.sql.Types constants in changValue; the default 0 matches none of DECIMAL,
	 * TIMESTAMP, TIME or DATE, so values take the plain string path.
	 */
	private int columnType;

	private int databaseType;

	private String defaltVal;

	/**
	 * Starts empty rather than null; TacticsTables.cloneColumns leaves out any column whose list
	 * is null or empty.
	 */
	private List<BasicTactics> tactics = new ArrayList<BasicTactics>();

	private boolean isHidden = false; // 是否隐藏列
	
	private boolean isIncr = false; // 是否增量列
	
	private boolean isAutoIncrement;
	
	private String lastValue;
	
	private String preValue;
	
	private boolean isMasked = false;
	
	private boolean isAllowNull = true;
	
	/**
	 * Stays null until setNewVal is called, as does oldVal.
	 */
	private List<Object> newVal;
	
	private List<Object> oldVal;
	
	private boolean isIgnoreRow = false; // 发现异构时，列名缺失
	
    /**
     * Starts as an empty list, so callers can add to it without a null check unless a setter has
     * replaced it.
     */
    private List<Object> umMatchedValues = new ArrayList<>();    // 未匹配上的词条

    private boolean hold = true;

    private boolean originAdd = false;

	public TacticsColumn() {
		
	}
	
	
	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}


	public boolean isOriginAdd() {
		return originAdd;
	}


	public void setOriginAdd(boolean originAdd) {
		this.originAdd = originAdd;
	}


	/**
	 * Stores the value directly, bypassing changValue, so no formatting or truncation happens
	 * here.
	 */
	public TacticsColumn(String columnName,String value) {
		this.columnName = columnName;
		this.value = value;
	}
	

	public TacticsColumn(String columnName) {
		this.columnName = columnName;
	}

	public TacticsColumn(String columnName, int index) {
		this.columnName = columnName;
		this.index = index;
	}

	public TacticsColumn(String columnName, String dataTypeName, Object value, int index) {
		this.columnName = columnName;
		this.dataTypeName = dataTypeName;
		this.value = value;
		this.index = index;
	}

	public TacticsColumn(String columnName, String dataTypeName, Object value, int index, int columnSize) {
		this.columnName = columnName;
		this.value = value;
		this.dataTypeName = dataTypeName;
		this.columnSize = columnSize;
		this.index = index;
	}

	/**
	 * Builds a column from metadata only; value stays null until a setter is called.
	 */
	public TacticsColumn(String columnName, int columnSize, String dataTypeName, int decimalDigits, int index, int columnType, int databaseType) {
		super();
		this.columnName = columnName;
		this.columnSize = columnSize;
		this.dataTypeName = dataTypeName;
		this.decimalDigits = decimalDigits;
		this.index = index;
		this.columnType = columnType;
		this.databaseType = databaseType;
	}

	public TacticsColumn(String columnName, int columnSize, String dataTypeName, int decimalDigits, int index, int columnType, int databaseType, String defaultVal) {
		super();
		this.columnName = columnName;
		this.columnSize = columnSize;
		this.dataTypeName = dataTypeName;
		this.decimalDigits = decimalDigits;
		this.index = index;
		this.columnType = columnType;
		this.databaseType = databaseType;
		this.defaltVal = defaultVal;
	}


	public List<Object> getNewVal() {
		return newVal;
	}


	public void setNewVal(List<Object> newVal) {
		this.newVal = newVal;
	}


	public List<Object> getOldVal() {
		return oldVal;
	}


	public void setOldVal(List<Object> oldVal) {
		this.oldVal = oldVal;
	}


    public List<Object> getUmMatchedValues() {
		return umMatchedValues;
	}



	public void setUmMatchedValues(List<Object> umMatchedValues) {
		this.umMatchedValues = umMatchedValues;
	}



	public int getIndex() {
		return index;
	}



	public void setIndex(int index) {
		this.index = index;
	}



	public String getColumnName() {
		return columnName;
	}


	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Object getValue() {
		return value;
	}


	/**
	 * Returns null for null input. For a DECIMAL column it parses the text as a BigDecimal and
	 * returns its plain form, e.g. BigDecimal 1E+3 gives "1000". For TIMESTAMP, TIME and DATE
	 * columns a Long is read as epoch milliseconds and a Date is used as is, and either is
	 * formatted with a fixed pattern. Anything else becomes String.valueOf cut to 200 characters.
	 */
	private Object changValue(Object value) {
		if (value == null) {
			return value;
		}
		try {
			if(this.columnType == Types.DECIMAL) {
				DecimalFormat df = new DecimalFormat();
				//按BigDecimal解析，保留原来的小数文本，不转成double
				df.setParseBigDecimal(true);
				String text = value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
				// Empty text returns "" instead of reaching the parser, which would throw on it.
				if (BtxaUtil.isEmptyString(text)) {
					return "";
				}
				Number n = df.parse(text);
				return ((BigDecimal) n).toPlainString();
			} else if(this.columnType == Types.TIMESTAMP) {
				Calendar instance = Calendar.getInstance();
				if(value instanceof Long) {
					instance.setTimeInMillis((long)value);
				} else if (value instanceof Date) {
					instance.setTime((Date) value);
				} else if (value instanceof TimeZone){
					instance.setTimeZone((TimeZone)value);
				} else {
					// This early return skips the 200-character cut at the end.
					return String.valueOf(value);
				}
                // Formats in the JVM default time zone, e.g. Long 0 gives "1970-01-01 00:00:00"
                // when that zone is UTC.
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return f.format(instance.getTime());
			} else if(this.columnType == Types.TIME) {
				Calendar instance = Calendar.getInstance();
				if(value instanceof Long) {
					instance.setTimeInMillis((long)value);
				} else if (value instanceof Date) {
					instance.setTime((Date) value);
				} else if (value instanceof TimeZone){
					instance.setTimeZone((TimeZone)value);
				} else {
					return String.valueOf(value);
				}
				DateFormat f = new SimpleDateFormat("HH:mm:ss");
				return f.format(instance.getTime());
			} else if(this.columnType == Types.DATE) {
				Calendar instance = Calendar.getInstance();
				if(value instanceof Long) {
					instance.setTimeInMillis((long)value);
				} else if (value instanceof Date) {
					instance.setTime((Date) value);
				} else {
					return String.valueOf(value);
				}
				DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
				return f.format(instance.getTime());
			}
		} catch (Exception e) {
			LOG.error("change column value fail");
		}
		// Fallback for other column types and failed conversions, e.g. a 250-character text keeps
		// only its first 200 characters.
		String result = String.valueOf(value);
		if(result.length() > 200){
			result = result.substring(0,200);
		}
		return result;
	}
	
	public void setValue(Object value) {
		this.value = changValue(value);
	}
	
	/**
	 * Stores the value unconverted, for callers that already hold the final form.
	 */
	public void setTransValue(Object value) {
		this.value = value;
	}


	public int getColumnType() {
		return columnType;
	}


	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}


	public List<BasicTactics> getTactics() {
		return tactics;
	}


	public void setTactics(List<BasicTactics> tactics) {
		this.tactics = tactics;
	}


	public int getColumnSize() {
		return columnSize;
	}


	public void setColumnSize(int columnSize) {
		this.columnSize = columnSize;
	}


	public String getDataTypeName() {
		return dataTypeName;
	}


	public void setDataTypeName(String dataTypeName) {
		this.dataTypeName = dataTypeName;
	}


	public int getDecimalDigits() {
		return decimalDigits;
	}


	public void setDecimalDigits(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}


	public int getDatabaseType() {
		return databaseType;
	}


	public void setDatabaseType(int databaseType) {
		this.databaseType = databaseType;
	}


	public String getDefaltVal() {
		return defaltVal;
	}


	public void setDefaltVal(String defaltVal) {
		this.defaltVal = defaltVal;
	}




	public boolean isAutoIncrement() {
		return isAutoIncrement;
	}
	public void setAutoIncrement(boolean autoIncrement) {
		isAutoIncrement = autoIncrement;
	}
	public String getLastValue() {
		return lastValue;
	}
	public void setLastValue(String lastValue) {
		this.lastValue = lastValue;
	}


	public boolean isIncr() {
		return isIncr;
	}


	public void setIncr(boolean incr) {
		this.isIncr = incr;
	}


	public boolean isHidden() {
		return isHidden;
	}


	public void setHidden(boolean hidden) {
		this.isHidden = hidden;
	}


	public String getPreValue() {
		return preValue;
	}


	public void setPreValue(String preValue) {
		this.preValue = preValue;
	}


	public boolean isMasked() {
		return isMasked;
	}
	
	public String getFaimlyName() {
		return faimlyName;
	}


	public void setFaimlyName(String faimlyName) {
		this.faimlyName = faimlyName;
	}


	public void setMasked(boolean isMasked) {
		this.isMasked = isMasked;
	}


	public boolean isAllowNull() {
		return isAllowNull;
	}


	public void setAllowNull(boolean allowNull) {
		this.isAllowNull = allowNull;
	}


	public boolean isIgnoreRow() {
		return isIgnoreRow;
	}


	public void setIgnoreRow(boolean ignoreRow) {
		this.isIgnoreRow = ignoreRow;
	}
}
