/*
 * Masks one column value according to a list of tactics and returns a value of the same Java type
 * where it can. process(Object) checks the runtime type and calls a typed overload. Each overload
 * turns the value into text, passes it to processTactics, then parses the masked text back into
 * its type, or returns the original value when nothing changed. processTactics runs the tactics in
 * list order. Custom tactics mask by position ranges, literal keywords, a regex or a plugin, and
 * system tactics send the whole text through the MMTA strategy. The strategy objects and the
 * plugin manager are created on first use and reused after that.
 */
package com.quamevia.strategy;

import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.MaskingKeywordInfo;
import com.quamevia.sdm.db.bean.TacticsLen;
import com.quamevia.util.BtxaPluginUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bt.zealy.btxa_plugin.PluginManager;
import org.bt.zealy.btxa_plugin.PluginService;

/**
 *
 * @description 脱敏实现类
 */
public class DDMasking implements Serializable {

	private static final long serialVersionUID = -3389662606524363322L;

	/**
	 * The four strategy fields start null and are filled only by their lazy getters, so internal
	 * code reaches them through those getters.
	 */
	StrategyEncryptImpl encryptImpl = null;
	StrategyMmtaImpl mmtaencrypt = null;
	StrategyReplaceImpl replaceImpl = null;
	StrategyCodeShift codeShiftImpl = null;
	EncryptOptionBean encryptOption = null;
	/**
	 * Set to ENCRYPT here and not reassigned in this class, so every strategy call made from this
	 * class runs in encrypt mode.
	 */
	FpeMode fpeMode = FpeMode.ENCRYPT;
	String secretkey = "";
	String secretiv = "";
	/**
	 * Used as the default mask text whenever a tactic's own replace character is null.
	 */
	String replaceChar = "*";

	PluginManager plManager;

	Log log = LogFactory.getLog(DataMasking.class.getName());

	/**
	 * Reads the key and IV from the options once and passes them to each strategy call. A null
	 * options bean throws a NullPointerException here.
	 */
	public DDMasking(EncryptOptionBean encryptOptionBean) {
		this.encryptOption = encryptOptionBean;
		this.secretkey = encryptOptionBean.getRealSecretKey();
		this.secretiv = encryptOptionBean.getSecretIV();
	}

	/**
	 * The branch order does not matter for the date types, because Timestamp and Time extend
	 * java.util.Date and not java.sql.Date. A null value falls to the final branch: processTactics
	 * returns null for it, so null is returned.
	 */
	public Object process(List<BasicTactics> tactics, Object oldVal) {
		if(oldVal instanceof Date) {
			return process(tactics, (Date) oldVal);
		}else if(oldVal instanceof String) {
			return process(tactics,(String)oldVal);
		}else if(oldVal instanceof Integer) {
			return process(tactics, (Integer) oldVal);
		}else if(oldVal instanceof Short) {
			return process(tactics, (Short) oldVal);
		}else if(oldVal instanceof Float) {
			return process(tactics, (Float) oldVal);
		}else if(oldVal instanceof Double) {
			return process(tactics, (Double) oldVal);
		}else if(oldVal instanceof BigDecimal) {
			return process(tactics, (BigDecimal) oldVal);
		}else if(oldVal instanceof Long) {
			return process(tactics, (Long) oldVal);
		}else if(oldVal instanceof Timestamp) {
			return process(tactics, (Timestamp) oldVal);
		}else if(oldVal instanceof Time) {
			return process(tactics, (Time) oldVal);
		}else if(oldVal instanceof URL) {
			return process(tactics, (URL) oldVal);
		}else if(oldVal instanceof Boolean) {
			return process(tactics, (Boolean) oldVal);
		}else {
			// Any other type is masked through its String.valueOf text, so a changed result comes
			// back as whatever processTactics returned, usually a String, not the original type.
			Object processTactics = processTactics(tactics, String.valueOf(oldVal), oldVal);
			return processTactics == null ? oldVal : processTactics;
		}
	}

	/**
	 * value must be non-null, because toString is called before processTactics checks for null.
	 */
	public Date process(List<BasicTactics> tacticsBeans, Date value) {

		String dataString = value.toString();
		if (dataString.length() > 19) {
			dataString.substring(0, 19);
		}
		
		Object processTactics = processTactics(tacticsBeans, dataString, value);
		
		if (processTactics == null) {
			return value;
		}else if(processTactics instanceof String){
			// Masked text must keep the yyyy-[m]m-[d]d form, or Date.valueOf throws
			// IllegalArgumentException.
			return Date.valueOf((String)processTactics);
		}else {
			return (Date)processTactics;
		}
	}

	public String process(List<BasicTactics> tacticsBeans, String value) {

		Object processTactics = processTactics(tacticsBeans, value, value);
		return processTactics == null ? value : String.valueOf(processTactics);
	}

	/**
	 * Masked text must still parse as an integer. For example, a replace tactic that turns "1234"
	 * into "12**" makes Integer.valueOf throw NumberFormatException.
	 */
	public Integer process(List<BasicTactics> tacticsBeans, Integer value) {

		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		return processTactics == null ? value : Integer.valueOf(String.valueOf(processTactics));
	}

	public Short process(List<BasicTactics> tacticsBeans, Short value) {

		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		return processTactics == null ? value : Short.valueOf(String.valueOf(processTactics));
	}

	public Float process(List<BasicTactics> tacticsBeans, Float value) {
		
		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		return processTactics == null ? value : Float.valueOf(String.valueOf(processTactics));
	}

	public Double process(List<BasicTactics> tacticsBeans, Double value) {

		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);

		return processTactics == null ? value : Double.valueOf(String.valueOf(processTactics));
	}

	public BigDecimal process(List<BasicTactics> tacticsBeans, BigDecimal value) {
		
		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		// Like the other numeric overloads, this throws NumberFormatException if masking leaves
		// text that is not a valid decimal number.
		return processTactics == null ? value : new BigDecimal(String.valueOf(processTactics));
	}

	public Long process(List<BasicTactics> tacticsBeans, Long value) {

		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		return processTactics == null ? value : Long.valueOf(String.valueOf(processTactics));
	}

	public Timestamp process(List<BasicTactics> tacticsBeans, Timestamp value) {
		
		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		// Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss[.f...] form, so a tactic that changes
		// the separators makes it throw IllegalArgumentException.
		return processTactics == null ? value : Timestamp.valueOf(String.valueOf(processTactics));
	}

	public Time process(List<BasicTactics> tacticsBeans, Time value) {

		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		return processTactics == null ? value : Time.valueOf(String.valueOf(processTactics));
	}
	
	public URL process(List<BasicTactics> tacticsBeans, URL value) {

		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		// A masked string that is no longer a valid URL surfaces as an IllegalArgumentException
		// that wraps the MalformedURLException.
		try {
			return processTactics == null ? value : new URL(String.valueOf(processTactics));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Boolean process(List<BasicTactics> tacticsBeans, Boolean value) {

		Object processTactics = processTactics(tacticsBeans, String.valueOf(value), value);
		
		// Boolean.valueOf gives true only for "true" (any case), so any other masked text becomes
		// false without an exception.
		return processTactics == null ? value : Boolean.valueOf(String.valueOf(processTactics));
	}

	/**
	 * Applies each tactic to the text left by the previous one and returns as soon as the text
	 * differs from vo's trimmed string form, so later tactics are skipped. For example, with [A,
	 * B], if A leaves "abc" unchanged and B yields "a*c", then "a*c" is returned. It returns null
	 * when vo is null, when no tactic changes the text, or when the list is empty. A null list
	 * throws.
	 */
	private Object processTactics(List<BasicTactics> tacticsBeans, String dataString, Object vo) {
		if (vo == null) {
			return null;
		}

		for (BasicTactics tacticsBean : tacticsBeans) {
			/** 系统自带策略 */
			if (tacticsBean.getType() == BasicTactics.TACTICS_CUSTOMER) {
				if (tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_LEN) {
					List<TacticsLen> tacticsList = tacticsBean.getTacticsLens();
					dataString = custMaskByLength(tacticsList, dataString);
				} else if (tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_KEYWORD) {
					List<MaskingKeywordInfo> maskingKeywordInfos = tacticsBean.getMaskingKeywordInfo();
					dataString = custMaskByKeyWords(maskingKeywordInfos, dataString);
				} else if (tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_REG) { // 正则脱敏
					String rex = tacticsBean.getTacticsRegInfo().getRegString();
					dataString = custMaskByReg(rex, dataString, tacticsBean);
				} else {// 插件类
					// The plugin gets the original object, not the text built so far. Its result
					// is returned as it is, with any type, when it is not equal to vo. Any
					// exception, including a null result failing on equals, is rethrown as
					// IllegalStateException.
					try {
						// With no plugin manager available, the plugin tactic is skipped and the
						// loop goes on with the text unchanged.
						if (getPlManager() != null) {
							String classPath = tacticsBean.getPulgin().createClassPath();
							PluginService pluginService = getPlManager().getInstance(classPath);
							Object maskedValue = pluginService.maskPlugin(vo);
							if (!maskedValue.equals(vo)) {
								return maskedValue;
							}
						}
					} catch (Exception e) {
						throw new IllegalStateException("plugin error", e);
					}
				}

			} else if (tacticsBean.getType() == BasicTactics.TACTICS_SYSTEM) {
				// System tactics mask the whole text: isCustom is false and start and end are -1,
				// so no range is given.
				dataString = getMmtaencrypt().oprate(false, tacticsBean.getTacticsType(), -1, -1, replaceChar,
						secretkey, secretiv, dataString, fpeMode);
			}

			if (!vo.toString().trim().equals(dataString)) {
				return dataString;
			}
		}
		return null;
	}

	/**
	 * Tactic positions are 1-based and inclusive: start 2, end 4 on "abcdef" becomes the slice [1,
	 * 4), which is "bcd". A range whose start lies past the end of the text is skipped, and an end
	 * past the text is clamped. Each range works on the result of the previous one. So if a
	 * replace turns "abcdef" into "a*ef", the next range's positions count in that 4-character
	 * string.
	 */
	protected String custMaskByLength(List<TacticsLen> tacticsList, String dataString) {
		int TacticsType;
		for (TacticsLen tactics : tacticsList) {
			TacticsType = tactics.getTacticsType();
			int start = tactics.getStart() - 1;
			int end = tactics.getEnd();
			if (start >= dataString.length()) {
				continue;
			}
			if (end > dataString.length()) {
				end = dataString.length();
			}
			switch (TacticsType) {
			case BasicTactics.TACTICS_REPLACE:
				dataString = getReplaceImpl().oprate(true, TacticsType, start, end,
						tactics.getReplaceChar() == null ? replaceChar : tactics.getReplaceChar(), secretkey, secretiv,
						dataString, fpeMode);
				break;
			case BasicTactics.TACTICS_MMTA:
				dataString = getMmtaencrypt().oprate(true, TacticsType, start, end,
						tactics.getReplaceChar() == null ? replaceChar : tactics.getReplaceChar(), secretkey, secretiv,
						dataString, fpeMode);
				break;
			case BasicTactics.TACTICS_CODESHIFT:
				dataString = getCodeShiftImpl().oprate(true, TacticsType, start, end, dataString, secretkey, secretiv,
						dataString, fpeMode);
				break;
			// Any tactic type not listed above, encryption included, goes to the AES strategy.
			default:
				dataString = getEncryptImpl().oprate(true, TacticsType, start, end,
						tactics.getReplaceChar() == null ? replaceChar : tactics.getReplaceChar(), secretkey, secretiv,
						dataString, fpeMode);
				break;
			}
		}
		return dataString;
	}

	protected String custMaskByKeyWords(List<MaskingKeywordInfo> maskingKeywordInfos, String dataString) {
		for (MaskingKeywordInfo maskingKeywordInfo : maskingKeywordInfos) {
			// LITERAL makes regex metacharacters in the keyword match as plain text. find is used
			// only to test whether the keyword occurs at all.
			Pattern pattern = Pattern.compile(maskingKeywordInfo.getWord(), Pattern.LITERAL);
			Matcher matcher = pattern.matcher(dataString);
			int TacticsType = maskingKeywordInfo.getTacticsType();
			if (matcher.find()) {
				switch (TacticsType) {
				// String.replace swaps every occurrence of the keyword. For example, "John" in
				// "John met John" with "*" gives "* met *".
				case BasicTactics.TACTICS_REPLACE:
					dataString = dataString
							.replace(maskingKeywordInfo.getWord(),
									maskingKeywordInfo.getReplaceChar() == null ? replaceChar
											: maskingKeywordInfo.getReplaceChar());
					break;
				case BasicTactics.TACTICS_MMTA:
					// The masked form is computed once from the keyword alone and then put in at
					// every occurrence, so all copies get the same masked text.
					dataString = dataString.replace(maskingKeywordInfo.getWord(),
							getMmtaencrypt().oprate(true, TacticsType, 0, maskingKeywordInfo.getWord().length(),
									null, secretkey, secretiv, maskingKeywordInfo.getWord(), fpeMode));
					break;
				case BasicTactics.TACTICS_CODESHIFT:
					dataString = dataString.replace(maskingKeywordInfo.getWord(), getCodeShiftImpl().oprate(true,
							TacticsType, 0, maskingKeywordInfo.getWord().length(), null, secretkey, secretiv,
							maskingKeywordInfo.getWord(), fpeMode));
					break;
				default:
					dataString = dataString.replace(maskingKeywordInfo.getWord(),
							getEncryptImpl().oprate(true, TacticsType, 0,
									maskingKeywordInfo.getWord().length(), null, secretkey, secretiv,
									maskingKeywordInfo.getWord(), fpeMode));
					break;
				}
			}
		}
		return dataString;
	}

	/**
	 * Rebuilds the text from the stretches between matches plus each match masked in turn. For
	 * example, the regex \d+ with replace "*" turns "ab12cd345" into "ab*cd*". An invalid pattern
	 * throws PatternSyntaxException, and the pattern is compiled again on each call.
	 */
	protected String custMaskByReg(String rex, String dataString, BasicTactics tacticsBean) {

		Pattern pattern = Pattern.compile(rex);
		Matcher matcher = pattern.matcher(dataString);

		int TacticsType = tacticsBean.getTacticsRegInfo().getTacticsType();

		String tmp = "";
		int lastEnd = 0;
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			String keyword = dataString.substring(start, end);

			switch (TacticsType) {
			case BasicTactics.TACTICS_REPLACE:
				// A replace tactic swaps the whole match for the replace text, whatever the
				// match's length.
				tmp += dataString.substring(lastEnd, start)
						+ (tacticsBean.getTacticsRegInfo().getReplaceChar() == null ? replaceChar
								: tacticsBean.getTacticsRegInfo().getReplaceChar());
				lastEnd = end;
				break;
			case BasicTactics.TACTICS_MMTA:
				tmp += dataString.substring(lastEnd, start) + getMmtaencrypt().oprate(true, TacticsType, 0,
						keyword.length(), null, secretkey, secretiv, keyword, fpeMode);
				lastEnd = end;
				break;
			case BasicTactics.TACTICS_CODESHIFT:
				tmp += dataString.substring(lastEnd, start) + getCodeShiftImpl().oprate(true, TacticsType, 0,
						keyword.length(), null, secretkey, secretiv, keyword, fpeMode);
				lastEnd = end;
				break;
			default:
				if (lastEnd <= start) {
					tmp += dataString.substring(lastEnd, start);
				}
				tmp += getEncryptImpl().oprate(true, TacticsType, 0, keyword.length(), null, secretkey,
						secretiv, keyword, fpeMode);
				lastEnd = end;
				break;
			}
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		tmp += dataString.substring(lastEnd, dataString.length());
		if (tmp != "") {
			dataString = tmp;
		}
		return dataString;
	}

	/**
	 * The AES key is the options' real secret key followed by its IV, and the instance is built
	 * once and reused for the life of this object.
	 */
	public StrategyEncryptImpl getEncryptImpl() {
		if (null == encryptImpl) {
			encryptImpl = new StrategyEncryptImpl(this.encryptOption.getRealSecretKey() + this.encryptOption.getSecretIV());
		}
		return encryptImpl;
	}

	public StrategyMmtaImpl getMmtaencrypt() {
		if (null == mmtaencrypt) {
			// Built from the options' key table, not from the secretkey and secretiv fields.
			mmtaencrypt = new StrategyMmtaImpl(this.encryptOption);
		}
		return mmtaencrypt;
	}

	public StrategyReplaceImpl getReplaceImpl() {
		if (null == replaceImpl) {
			replaceImpl = new StrategyReplaceImpl();
		}
		return replaceImpl;
	}

	public StrategyCodeShift getCodeShiftImpl() {
		if (null == codeShiftImpl) {
			codeShiftImpl = new StrategyCodeShift();
		}
		return codeShiftImpl;
	}

	/**
	 * If the utility returns null, the field stays null and the lookup is tried again on the next
	 * call.
	 */
	public PluginManager getPlManager() {
		if (null == plManager) {
			plManager = BtxaPluginUtil.getplManager();
		}
		return plManager;
	}
}
