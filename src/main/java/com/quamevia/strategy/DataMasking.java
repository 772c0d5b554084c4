/*
 * Applies a column's masking rules to one database value and returns the masked value, rebuilt as
 * a Java type the caller can store. process and processForMongo walk the column's tactics in list
 * order. Partial rules rewrite fixed character ranges, literal keywords or regex matches; a plugin
 * may replace the whole value; a global rule hands the whole string to the MMTA strategy. The
 * strategies, the options bean and the source-file writer are held in static fields, so every call
 * in the JVM shares them. When the bean's isIdentifiCode flag is set, openSourceFileStream has to
 * run before masking so that masked values of chosen kinds can be appended to a file, and
 * closeSourceFileStream ends that output.
 */
package com.quamevia.strategy;

import com.quamevia.fpe.FpeDataType;
import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.MaskingKeywordInfo;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsLen;
import com.quamevia.ui.util.BtxaUtil;
import com.quamevia.util.BtxaPluginUtil;
import com.quamevia.util.KindCheck;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.bt.zealy.btxa_plugin.PluginManager;
import org.bt.zealy.btxa_plugin.PluginService;

public class DataMasking {
	static DataMasking dataMasking = null;
	/**
	 * These four strategies are shared by every call and are rebuilt only when a DataMasking is
	 * constructed. process and processForMongo construct one only while encryptOption is null, so
	 * a later bean with another key still uses the encryptImpl built from the first bean's key and
	 * IV.
	 */
	static StrategyEncryptImpl encryptImpl = null;
	static StrategyMmtaImpl mmtaencrypt = null;
	static StrategyReplaceImpl replaceImpl = null;
	static StrategyCodeShift codeShiftImpl = null;
	/**
	 * Fallback text for any rule whose own replace char is null; in keyword and regex replace
	 * modes a whole match becomes this one string, not one character per masked character.
	 */
	static String replaceChar = "*";
	static String allnumber_reg = "^\\d+$";
	/**
	 * Set by the constructor; while it is null, the next process or processForMongo call builds a
	 * new instance from its bean.
	 */
	static EncryptOptionBean encryptOption = null;
	static final Logger log = Logger.getLogger("fpe_logs");
	/**
	 * May be null; plugin tactics are then skipped without error.
	 */
	static PluginManager plManager = BtxaPluginUtil.getplManager();
	static Properties properties = new Properties();
	/**
	 * Read by the source-file helpers; Properties.load consumes the stream, so a second load reads
	 * nothing more and the entries loaded earlier stay in properties.
	 */
	static InputStream prois = BtxaPluginUtil.class.getClassLoader().getResourceAsStream("a.properties");
	static String sourceFileName="sourceFile";
	/**
	 * Writer chain opened by openSourceFileStream and closed by closeSourceFileStream; bw is the
	 * one handed to the options bean.
	 */
	static FileOutputStream out = null;
	static OutputStreamWriter osw = null;
	static BufferedWriter bw = null;
	static File SourceFile = null;
	static int maskCount = 0;
	/**
	 * Copied from the bean's isIdentifiCode flag; it gates the appends to the source file in the
	 * global branch.
	 */
	static Boolean isSource = false;
	/**
	 * Builds every strategy from the given bean and stores the bean; the encrypt strategy gets the
	 * real secret key and the IV joined into one string. All targets are static, so each
	 * construction replaces the strategies that every other caller sees.
	 */
	public DataMasking(EncryptOptionBean encryptOptionBean){
		log.info("init fpe instance.................");	
		encryptImpl = new StrategyEncryptImpl(encryptOptionBean.getRealSecretKey()+encryptOptionBean.getSecretIV());
		mmtaencrypt = new StrategyMmtaImpl(encryptOptionBean);
		codeShiftImpl = new StrategyCodeShift();
		isSource = encryptOptionBean.isIdentifiCode();
		replaceImpl = new StrategyReplaceImpl();
		this.encryptOption = encryptOptionBean;
	}

	/**
	 * Checks dataString against the format rule for type by delegating to the MMTA strategy with a
	 * fixed key and IV. Null or empty input returns false before any strategy is touched. If no
	 * DataMasking has been built yet, a strategy made from a default options bean is created and
	 * kept for later calls.
	 */
	public static Boolean  check(String dataString,int type) throws  Exception{
		if(dataString==null){
		    return false;
	    }
		//默认加密密钥和向量
		String secretkey="123456";
    	String secretiv="123456";
    	//长度小于1或为" "时返回false
	    if(dataString.length()<1 || dataString==" "){
	    	return false;
	    }
	    if(mmtaencrypt==null){
	    	mmtaencrypt = new StrategyMmtaImpl(new EncryptOptionBean());
	    }
	    //String类型处理类型7
        if(type==7){
        	try{
        		//例如: Sat Nov 26 06:44:12 GMT 2016
           	    SimpleDateFormat sfEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	    SimpleDateFormat sfStart = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy",Locale.ENGLISH);   	  
            	dataString=sfEnd.format(sfStart.parse(dataString));
        	}catch(Exception e){
        		log.info("EEE MMM dd HH:mm:ss zzz yyyy change to yyyy-MM-dd HH:mm:ss fail, because date is not EEE MMM dd HH:mm:ss zzz yyyy format");
        	}
        	
        }
		return mmtaencrypt.check(type, secretkey, secretiv, dataString);
	}

	/**
	 * Runs the same tactic walk as process but returns a changed value as an instance of the
	 * original value's own class, not by column type. maskedStr is the working text, and
	 * dataString is the baseline it is compared with after each tactic. The first tactic that
	 * makes them differ causes a return, so later tactics do not run.
	 */
	private static Object processForMongo(TacticsColumn tacticsColumn, EncryptOptionBean encryptOptionBean, FpeMode fpeMode) {
		if (tacticsColumn.getValue() == null)
			return null;
		String secretkey = encryptOptionBean.getRealSecretKey();
		String secretiv = encryptOptionBean.getSecretIV();
		log.info("encryptOption============= : " + encryptOption);
		// Only a call with no stored options builds the shared strategies; a later bean with
		// another key changes just the secretkey and secretiv passed below.
		if (encryptOption == null) {
			dataMasking = new DataMasking(encryptOptionBean);
		}
		String dataString = tacticsColumn.getValue().toString().trim();
		//为空或为" "时直接返回原值
	    if(dataString.length()==0 || dataString==" "){
	    	return tacticsColumn.getValue();
	    }
	    String maskedStr=dataString;
	    // Reset on each call so the flag reports only this value; it is set again when a tactic
	    // changes the text or when a global type 20 or 3 runs.
	    tacticsColumn.setMasked(false);
	    int colType=tacticsColumn.getColumnType();
		List<BasicTactics> tacticsBeans = tacticsColumn.getTactics();
		for (BasicTactics tacticsBean : tacticsBeans) {
			if (tacticsBean.getType() == BasicTactics.TACTICS_CUSTOMER) { // 局部mask
				if (tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_LEN) { //固定范围的
					List<TacticsLen> tacticsList = tacticsBean.getTacticsLens();
					for (TacticsLen tactics : tacticsList) {
						int TacticsType = tactics.getTacticsType();
						// Rule positions are 1-based and inclusive: start=3, end=6 becomes indices
						// 2 to 6 exclusive, which is four characters. A start at or past the
						// text's length skips the range, and an end beyond it is clamped, so
						// end=20 on an 11-character value becomes 11.
						int start = tactics.getStart() - 1;
						int end = tactics.getEnd();
						if(start>=maskedStr.length())
							continue;
						if(end>maskedStr.length()){
							end=maskedStr.length();
						}
						switch (TacticsType) {
						case BasicTactics.TACTICS_REPLACE:	
							maskedStr = replaceImpl.oprate(true, TacticsType, start, end, tactics.getReplaceChar() == null? replaceChar: tactics.getReplaceChar(), secretkey, secretiv,maskedStr,fpeMode);
							break;
						case BasicTactics.TACTICS_MMTA:
							maskedStr = mmtaencrypt.oprate(true, TacticsType, start, end, tactics.getReplaceChar() == null? replaceChar: tactics.getReplaceChar(), secretkey, secretiv,maskedStr,fpeMode);
							break;
						case BasicTactics.TACTICS_CODESHIFT:
							// The code-shift strategy receives the current text in the
							// replace-char slot as well as in the data slot.
							maskedStr = codeShiftImpl.oprate(true, TacticsType, start, end, maskedStr, secretkey, secretiv,maskedStr,fpeMode	);
							break;
						default:
							maskedStr = encryptImpl.oprate(true, TacticsType, start, end, tactics.getReplaceChar() == null? replaceChar: tactics.getReplaceChar(), secretkey, secretiv,maskedStr,fpeMode	);
							break;
						}
						
					}
				} else if (tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_KEYWORD) { //关键字
					List<MaskingKeywordInfo> maskingKeywordInfos = tacticsBean.getMaskingKeywordInfo();
					for (MaskingKeywordInfo maskingKeywordInfo : maskingKeywordInfos) {
						// LITERAL makes the keyword match as plain text, so regex metacharacters
						// in it need no escaping; find only tests whether it occurs.
						Pattern pattern = Pattern.compile(maskingKeywordInfo.getWord(), Pattern.LITERAL);
						Matcher matcher = pattern.matcher(maskedStr);
						int TacticsType = maskingKeywordInfo.getTacticsType();
						if (matcher.find()) {
							// String.replace swaps every occurrence, not only the one found. For
							// the strategy cases, the replacement is computed once from the
							// keyword itself, so each occurrence gets the same output.
							switch (TacticsType) {
							case BasicTactics.TACTICS_REPLACE:
								maskedStr = maskedStr.replace(maskingKeywordInfo.getWord(),
										maskingKeywordInfo.getReplaceChar() == null ? replaceChar: maskingKeywordInfo.getReplaceChar());
								break;
							case BasicTactics.TACTICS_MMTA:
								maskedStr = maskedStr.replace(maskingKeywordInfo.getWord(),
										mmtaencrypt.oprate(true, TacticsType, 0, maskingKeywordInfo.getWord().length(), null, secretkey,secretiv, maskingKeywordInfo.getWord(),fpeMode));
								break;
							case BasicTactics.TACTICS_CODESHIFT:
								maskedStr = maskedStr.replace(maskingKeywordInfo.getWord(),
										codeShiftImpl.oprate(true, TacticsType, 0, maskingKeywordInfo.getWord().length(), null, secretkey,	secretiv, maskingKeywordInfo	.getWord(),fpeMode));
								break;
							default:
								maskedStr = maskedStr.replace(maskingKeywordInfo.getWord(),
										encryptImpl.oprate(true, TacticsType, 0, maskingKeywordInfo.getWord().length(), null, secretkey, secretiv, maskingKeywordInfo.getWord(),fpeMode));
								break;
							}
						}
					}
				} else if (tacticsBean.getTacticsMode()!=BasicTactics.TACTICS_MODE_REG) { 
					// 脱敏插件模式
					try {
						if (plManager != null) {
							String classPath = tacticsBean.getPulgin().createClassPath();
							PluginService pluginService = plManager.getInstance(classPath);
							Object maskedValue = pluginService.maskPlugin(tacticsColumn.getValue());
							if (!maskedValue.equals(tacticsColumn.getValue())) {
								tacticsColumn.setMasked(true);
								return maskedValue;
							}
						}
					} catch (Exception e) {
						log.info("plugin error ", e);
					}
				} else { // 正则
					String rex = tacticsBean.getTacticsRegInfo().getRegString();
					Pattern pattern = Pattern.compile(rex);
					// Matches run against dataString, not maskedStr, so edits made by earlier
					// range or keyword tactics are not seen here.
					Matcher matcher = pattern.matcher(dataString);
					
				    int TacticsType = tacticsBean.getTacticsRegInfo().getTacticsType();
				    String tmp="";
					int lastEnd=0;
				    while (matcher.find()) {
				    	int start = matcher.start();
					     int end = matcher.end();
                        String keyword=dataString.substring(start,end);
						switch (TacticsType) {
						case BasicTactics.TACTICS_REPLACE: //replace
								tmp=tmp+dataString.substring(lastEnd,start)+(tacticsBean.getTacticsRegInfo().getReplaceChar() == null ?replaceChar
												: tacticsBean.getTacticsRegInfo().getReplaceChar());
								lastEnd=end;
							break;
						case BasicTactics.TACTICS_MMTA://mmta
								tmp=tmp+dataString.substring(lastEnd,start)+mmtaencrypt.oprate(true, TacticsType, 0, keyword.length(), null, secretkey,secretiv, keyword,fpeMode);
								lastEnd=end;
							break;
						case BasicTactics.TACTICS_CODESHIFT://codeshift
								tmp=tmp+dataString.substring(lastEnd,start)+codeShiftImpl.oprate(true, TacticsType, 0, keyword.length(), null, secretkey,	secretiv, keyword,fpeMode);
								lastEnd=end;
							break;
						    //fpe
						default:
							    if(lastEnd<=start){
							    	tmp=tmp+dataString.substring(lastEnd,start);
							    }
							    tmp=tmp+encryptImpl.oprate(true, TacticsType, 0, keyword.length(), null, secretkey, secretiv, keyword,fpeMode);
							    lastEnd=end;
							break;	
						}
					}
				    // Appends the text after the last match; with no match, tmp becomes the whole
				    // input and the text is unchanged.
				    tmp=tmp+dataString.substring(lastEnd,dataString.length());
				    if(tmp!=""){
				    	maskedStr=tmp;
				    }

				}
			}

			else if (tacticsBean.getType() == BasicTactics.TACTICS_SYSTEM) { // 全局mask
				//如果是91date类型，如果长度超过19，则只保留19，否则无法转化
				if(colType==91 && dataString.length()>=19){
					dataString=dataString.substring(0,19);
				}
				//如果是2,3,6类型的，需要检测是否需要指数形式,1E+12形式转换
				if(colType==2||colType==3||colType==6){
					// A non-numeric string makes the BigDecimal constructor throw
					// NumberFormatException, which is not caught here and leaves the method.
					BigDecimal bd=new BigDecimal(dataString);
					dataString=bd.toString();
				}
				// date类型转string类型
				if (tacticsColumn.getValue() instanceof Date && tacticsBean.getTacticsType() == 7) {
					try {
						SimpleDateFormat sfEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						dataString = sfEnd.format(tacticsColumn.getValue());
					} catch (Exception e) {
					}
				} 
				maskedStr = mmtaencrypt.oprate(false, tacticsBean.getTacticsType(), -1, -1, replaceChar, secretkey, secretiv,dataString,fpeMode);
				// For types 20 and 3, the result goes through KindCheck.interceptStr together with
				// the original trimmed text, and the value is flagged as masked even if the text
				// ends up unchanged.
				if (tacticsBean.getTacticsType() == 20 ||tacticsBean.getTacticsType() == 3) {
					maskedStr = KindCheck.interceptStr(String.valueOf(tacticsColumn.getValue()).trim(), maskedStr);
					tacticsColumn.setMasked(true);
				}
				// 写入源文件
				if (!dataString.equals(maskedStr)) {
					// Appends only when isSource is set and the tactic type is one of these five
					// data types. Each value is written with CRLF and flushed at once. The writer
					// comes from openSourceFileStream, and a failed write is dropped so that
					// masking goes on.
					if (isSource
							&& (FpeDataType.BANKCARD == FpeDataType.valueOf(tacticsBean.getTacticsType())
							|| FpeDataType.ORGANIZATION_CODE == FpeDataType.valueOf(tacticsBean.getTacticsType())
							|| FpeDataType.IDCARD == FpeDataType.valueOf(tacticsBean.getTacticsType())
							|| FpeDataType.PHONENUMBER == FpeDataType.valueOf(tacticsBean.getTacticsType())
							|| FpeDataType.EMAIL == FpeDataType.valueOf(tacticsBean.getTacticsType()))) {
						try {
							encryptOptionBean.getBw().write(maskedStr + "\r\n");
							encryptOptionBean.getBw().flush();

						} catch (Exception e) {
						}
					}
				}
			}
			// Unchanged text moves on to the next tactic; the first change ends the loop with a
			// typed return.
			if(maskedStr.equals(dataString)){
				continue;
			}
			tacticsColumn.setMasked(true);
			Object value = tacticsColumn.getValue();
			// java.sql.Date is tested before java.util.Date because it is a subclass; its valueOf
			// needs yyyy-[m]m-[d]d text.
			if (value instanceof java.sql.Date) {
				return java.sql.Date.valueOf(maskedStr);
			}
			if (value instanceof Date) {
				// If parsing fails, the stack trace is printed and control falls through to the
				// reflective constructor below.
				try {
					return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(maskedStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			try {
				// Rebuilds other types through their public String constructor, such as Integer or
				// String; a class without one, or text it rejects, raises IllegalArgumentException
				// wrapping the cause.
				Constructor<? extends Object> constructor = value.getClass().getConstructor(String.class);
				return constructor.newInstance(maskedStr);
			} catch (Exception e) {
				log.info("masked before class type " + value.getClass());
				throw new IllegalArgumentException(e);
			}
		}
    	// Reached when no tactic changed the text or the tactic list was empty.
    	return tacticsColumn.getValue();
	}

	/**
	 * Masks one column value and converts the result back to a Java type chosen from colType and
	 * databaseType. Null returns null, blank text returns the value as is, and databaseType 2 is
	 * routed to processForMongo. Tactics edit dataString in list order, and the method returns
	 * right after the first tactic that leaves dataString different from the original trimmed
	 * value.
	 */
	public static Object process(TacticsColumn tacticsColumn, EncryptOptionBean encryptOptionBean,FpeMode fpeMode) {
		if (tacticsColumn.getValue() == null)
			return null;
		String secretkey = encryptOptionBean.getRealSecretKey();
		//如果密钥为空，使用默认密钥
		if(BtxaUtil.isEmptyString(secretkey)){
			encryptOptionBean=new EncryptOptionBean("123456", "123456");
			secretkey=encryptOptionBean.getRealSecretKey();
		}
		if(tacticsColumn.getDatabaseType()==2) {
			return processForMongo(tacticsColumn, encryptOptionBean, fpeMode);
		}
		String secretiv = encryptOptionBean.getSecretIV();
		if (encryptOption == null) {
			dataMasking = new DataMasking(encryptOptionBean);
		}
		String dataString = String.valueOf(tacticsColumn.getValue()).trim();
		//为空或为" "时直接返回原值
	    if(dataString.length()==0 || dataString==" "){
	    	return tacticsColumn.getValue();
	    }
	    tacticsColumn.setMasked(false);
	    int colType=tacticsColumn.getColumnType();
	    int databaseType= tacticsColumn.getDatabaseType();
		List<BasicTactics> tacticsBeans = tacticsColumn.getTactics();
		for (BasicTactics tacticsBean : tacticsBeans) {
			if (tacticsBean.getType() == BasicTactics.TACTICS_CUSTOMER) { // 局部mask
				if (tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_LEN) { //固定范围的
					List<TacticsLen> tacticsList = tacticsBean.getTacticsLens();
					for (TacticsLen tactics : tacticsList) {
						int TacticsType = tactics.getTacticsType();
						// Same 1-based inclusive range rule as processForMongo; each range edits
						// the result of the one before, so overlapping ranges stack.
						int start = tactics.getStart() - 1;
						int end = tactics.getEnd();
						if(start>=dataString.length())
							continue;
						if(end>dataString.length()){
							end=dataString.length();
						}
						switch (TacticsType) {
						case BasicTactics.TACTICS_REPLACE:	
							dataString = replaceImpl.oprate(true, TacticsType, start, end, tactics.getReplaceChar() == null? replaceChar: tactics.getReplaceChar(), secretkey, secretiv,dataString,fpeMode);
							break;
						case BasicTactics.TACTICS_MMTA:
							dataString = mmtaencrypt.oprate(true, TacticsType, start, end, tactics.getReplaceChar() == null? replaceChar: tactics.getReplaceChar(), secretkey, secretiv,dataString,fpeMode);
							break;
						case BasicTactics.TACTICS_CODESHIFT:
							dataString = codeShiftImpl.oprate(true, TacticsType, start, end, dataString, secretkey, secretiv,dataString,fpeMode	);
							break;
						default:
							dataString = encryptImpl.oprate(true, TacticsType, start, end, tactics.getReplaceChar() == null? replaceChar: tactics.getReplaceChar(), secretkey, secretiv,dataString,fpeMode	);
							break;
						}
						
					}
				} else if (tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_KEYWORD) { //关键字
					List<MaskingKeywordInfo> maskingKeywordInfos = tacticsBean.getMaskingKeywordInfo();
					for (MaskingKeywordInfo maskingKeywordInfo : maskingKeywordInfos) {
						Pattern pattern = Pattern.compile(maskingKeywordInfo.getWord(), Pattern.LITERAL);
						Matcher matcher = pattern.matcher(dataString);
						int TacticsType = maskingKeywordInfo.getTacticsType();
						if (matcher.find()) {
							switch (TacticsType) {
							case BasicTactics.TACTICS_REPLACE:
								dataString = dataString.replace(maskingKeywordInfo.getWord(),
										maskingKeywordInfo.getReplaceChar() == null ? replaceChar
												: maskingKeywordInfo.getReplaceChar());
								break;
							case BasicTactics.TACTICS_MMTA:
								dataString = dataString.replace(maskingKeywordInfo.getWord(),
										mmtaencrypt.oprate(true, TacticsType, 0, maskingKeywordInfo.getWord().length(), null, secretkey,secretiv, maskingKeywordInfo.getWord(),fpeMode));
								break;
							case BasicTactics.TACTICS_CODESHIFT:
								dataString = dataString.replace(maskingKeywordInfo.getWord(),
										codeShiftImpl.oprate(true, TacticsType, 0, maskingKeywordInfo.getWord().length(), null, secretkey,	secretiv, maskingKeywordInfo	.getWord(),fpeMode));
								break;
							default:
								dataString = dataString.replace(maskingKeywordInfo.getWord(),
										encryptImpl.oprate(true, TacticsType, 0, maskingKeywordInfo.getWord().length(), null, secretkey, secretiv, maskingKeywordInfo.getWord(),fpeMode));
								break;
							}
						}
					}
				} else if (tacticsBean.getTacticsMode()!=BasicTactics.TACTICS_MODE_REG) { 
					// 脱敏插件模式
					try {
						if (plManager != null) {
							String classPath = tacticsBean.getPulgin().createClassPath();
							PluginService pluginService = plManager.getInstance(classPath);
							Object maskedValue = pluginService.maskPlugin(tacticsColumn.getValue());
							if (!maskedValue.equals(tacticsColumn.getValue())) {
								tacticsColumn.setMasked(true);
								return maskedValue;
							}
						}
					} catch (Exception e) {
						log.info("plugin error ", e);
					}
				} else { // 正则
					String rex = tacticsBean.getTacticsRegInfo().getRegString();
					Pattern pattern = Pattern.compile(rex);
					Matcher matcher = pattern.matcher(dataString);
					
				    int TacticsType = tacticsBean.getTacticsRegInfo().getTacticsType();
				    String tmp="";
					int lastEnd=0;
				    // Text between matches is copied and each match is replaced. For "a12b34" with
				    // \d+ and replace char "*": "a" plus "*" leaves lastEnd=3, then "b" plus "*"
				    // leaves lastEnd=6, and the empty tail gives "a*b*".
				    while (matcher.find()) {
				    	 int start = matcher.start();
					      int end = matcher.end();
                        String keyword=dataString.substring(start,end);
						switch (TacticsType) {
						case BasicTactics.TACTICS_REPLACE: //replace
								tmp=tmp+dataString.substring(lastEnd,start)+(tacticsBean.getTacticsRegInfo().getReplaceChar() == null ?replaceChar
												: tacticsBean.getTacticsRegInfo().getReplaceChar());
								lastEnd=end;
							break;
						case BasicTactics.TACTICS_MMTA://mmta
								tmp=tmp+dataString.substring(lastEnd,start)+mmtaencrypt.oprate(true, TacticsType, 0, keyword.length(), null, secretkey,secretiv, keyword,fpeMode);
								lastEnd=end;
							break;
						case BasicTactics.TACTICS_CODESHIFT://codeshift
								tmp=tmp+dataString.substring(lastEnd,start)+codeShiftImpl.oprate(true, TacticsType, 0, keyword.length(), null, secretkey,	secretiv, keyword,fpeMode);
								lastEnd=end;
							break;
						    //fpe
						default:
							    if(lastEnd<=start){
							    	tmp=tmp+dataString.substring(lastEnd,start);
							    }
							    tmp=tmp+encryptImpl.oprate(true, TacticsType, 0, keyword.length(), null, secretkey, secretiv, keyword,fpeMode);
							    lastEnd=end;
							break;	
						}
					}
				    tmp=tmp+dataString.substring(lastEnd,dataString.length());
				    if(tmp!=""){
				    	dataString=tmp;
				    }

				}
			}

			else if (tacticsBean.getType() == BasicTactics.TACTICS_SYSTEM) { // 全局mask
				//如果是91date类型，如果长度超过19，则只保留19，否则无法转化
				if(colType==91 && dataString.length()>=19){
					dataString=dataString.substring(0,19);
				}
				//如果是2,3,6类型的，需要检测是否需要指数形式,1E+12形式转换
				if(colType==2||colType==3||colType==6){
					BigDecimal bd=new BigDecimal(dataString);
					dataString=bd.toString();
				}
				// Whole-value masking with -1 bounds; the result replaces dataString, so it is
				// what the typed return below converts.
				dataString = mmtaencrypt.oprate(false, tacticsBean.getTacticsType(), -1, -1, replaceChar, secretkey, secretiv,dataString,fpeMode);
				if (tacticsBean.getTacticsType() == 20 ||tacticsBean.getTacticsType() == 3) {
					dataString = KindCheck.interceptStr(String.valueOf(tacticsColumn.getValue()).trim(), dataString);
					tacticsColumn.setMasked(true);
				}
				// 写入源文件
				if (!tacticsColumn.getValue().toString().trim().equals(dataString)) {
					if (isSource
							&& (FpeDataType.BANKCARD == FpeDataType.valueOf(tacticsBean.getTacticsType())
							|| FpeDataType.ORGANIZATION_CODE == FpeDataType.valueOf(tacticsBean.getTacticsType())
							|| FpeDataType.IDCARD == FpeDataType.valueOf(tacticsBean.getTacticsType())
							|| FpeDataType.PHONENUMBER == FpeDataType.valueOf(tacticsBean.getTacticsType())
							|| FpeDataType.EMAIL == FpeDataType.valueOf(tacticsBean.getTacticsType()))) {
						try {
							encryptOptionBean.getBw().write(dataString + "\r\n");
							encryptOptionBean.getBw().flush();
							log.info("+++++++++++++++++++++++++========================add origin value:"+dataString);
						} catch (Exception e) {
						}
					}
				}
			}
			// dataString is trimmed again before parsing, because Integer and Long parsing reject
			// surrounding spaces.
			if(!tacticsColumn.getValue().toString().trim().equals(dataString)){
				tacticsColumn.setMasked(true);
				dataString=dataString.trim();
				switch(colType){
				      // When databaseType is not 4, nothing is returned here and control falls
				      // into the case 2/3 block below.
				      case 6: if(databaseType==4){
				    	            return Float.valueOf(dataString);
				              }
				      case 2:
				      // databaseType 11 gives Float, 1 gives Double, and any other gives
				      // BigDecimal; text these parsers reject throws NumberFormatException out of
				      // the method.
				      case 3: {if(databaseType==11){
				    	          return Float.valueOf(dataString);
				               }
				    	         else if(databaseType==1){
									  return Double.valueOf(dataString);
				                }else 
				                      return new BigDecimal(dataString);
				                }
				
				       case 4:    return Integer.valueOf(dataString);
				      case 7:    return Double.valueOf(dataString);
				      case 92:   return java.sql.Time.valueOf(dataString);
				      
				      case 5:  
				      // Long originals stay Long; other originals become BigInteger by way of a
				      // long, so the text must fit in 64 bits.
				      case -5: if(tacticsColumn.getValue() instanceof Long){
					                return Long.valueOf(dataString);
							   }else{
								    return BigInteger.valueOf(Long.valueOf(dataString));
							   }
				      // The one case that recovers from unparsable text: it clears the masked flag
				      // and returns the original value.
				      case -6: Integer res=0;
				     	       try{
				     	    	   res=Integer.parseInt(dataString);
				     	    	   return res;
				                   }catch(Exception e){
				        	           tacticsColumn.setMasked(false);
					                   return tacticsColumn.getValue();
				                  }
				          
				      // Only the first 10 characters are parsed as yyyy-mm-dd; if that fails, the
				      // masked text is returned as a String.
				      case 91: {
				    	  try{
				    	   String tmp=dataString;
				    	   if(dataString.length()>10){
				    		   tmp=dataString.substring(0,10);
				    	   }
			                return java.sql.Date.valueOf(tmp);
				    	  }catch(Exception e){
				    		  return dataString;
				    	  }
		                    }
		          case 8 : {
		        	        // databaseType 6 or 11 gives Float; any other gives Double.
		        	        if(databaseType==6||databaseType==11){
		        	        	return Float.valueOf(dataString);
		        	        }else{
		        	             return Double.valueOf(dataString);
		        	            }
		                    }
		          // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss with an optional fraction and
		          // throws IllegalArgumentException otherwise.
		          case 93: return Timestamp.valueOf(dataString);
				  // Any other colType returns the masked text as a String.
				  default: return dataString;
				}
			}
		}
    	// Reached when no tactic changed the value.
    	return tacticsColumn.getValue();
	}

	/**
	 * Builds the per-task directory from the Sourcefile property, the task id and the start time
	 * in epoch milliseconds, and makes sure a fixed-name text file exists in it; the file is
	 * stored in SourceFile for openSourceFileStream. The property value is joined with no
	 * separator, so it must end with one itself. A startTime that is not in yyyy-MM-dd HH:mm:ss
	 * form throws ParseException to the caller.
	 */
	private static void sourceFileCreate(String taskId, String startTime) throws Exception {
		// 加载properties配置文件
		try {
			properties.load(prois);
		} catch (IOException e) {

		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = sdf.parse(startTime);
		String tmpDir = properties.getProperty("Sourcefile");
		String dirName = tmpDir + "task_" +taskId + "-" +date.getTime() ;
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name is fixed, so opening again for the same task and start time reaches the same
		// file.
		File tmpFile = new File(dirName +File.separator+ sourceFileName + ".txt");
		if (!tmpFile.exists()) {
			tmpFile.createNewFile();
		}
		SourceFile = tmpFile;

	}
	/**
	 * Builds the same task directory as sourceFileCreate, but creates a new file with a unique
	 * generated name on each call and returns it without storing it in SourceFile.
	 */
	public static  File createSoureFile(String taskId, String startTime) throws Exception {
		// 加载properties配置文件
		try {
			properties.load(prois);
		} catch (IOException e) {

		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = sdf.parse(startTime);
		String tmpDir = properties.getProperty("Sourcefile");
		String dirName = tmpDir + "task_" +taskId + "-" +date.getTime() ;
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		 //创建临时文件
        File tmpFile = File.createTempFile(sourceFileName, ".txt",dir);
        return tmpFile;
	}

	/**
	 * Creates or reuses the task's source file, opens an appending writer on it in the platform
	 * default charset, and gives that writer to the bean so the global masking branch can append
	 * to it. Returns false if either step fails; the stream objects stay in static fields for
	 * closeSourceFileStream.
	 */
	public static Boolean openSourceFileStream(EncryptOptionBean encryptOptionBean) {
		try {
			sourceFileCreate(encryptOptionBean.getTaskId(), encryptOptionBean.getTaskStartTime());
		} catch (Exception e) {
			log.info("sourceFile create fail ", e);
			return false;
		}
		try {

			// Append mode keeps lines from an earlier run with the same task and start time.
			out = new FileOutputStream(SourceFile, true); // 如果文件不存在，就创建该文件
			osw = new OutputStreamWriter(out);
			bw = new BufferedWriter(osw);
			encryptOptionBean.setBw(bw);
		} catch (Exception e) {
			return false;
		}
        return true;
	}

	/**
	 * Flushes and closes the writer chain opened by openSourceFileStream; closing bw already
	 * closes the streams beneath it, and closing them again has no further effect. Only bw is
	 * cleared, so a second call, or a call before any open, fails on bw and returns false.
	 */
	public static Boolean closeSourceFileStream() {
        try{
        	bw.flush();
			bw.close();
			osw.close();
			out.close();
			bw = null;  
        } catch (Exception e2){	
        	return false;
        	}
        return true;
	}
}
