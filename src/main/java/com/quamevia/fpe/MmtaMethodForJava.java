/*
 * Masks personal data while keeping its shape: a dispatcher picks a routine per data type (ID
 * card, email, phone, bank card, date, name, address and more), and most routines turn the key
 * string into a numeric seed and pass selected characters through ram. ram swaps a digit or ASCII
 * letter for the character in the matching slot of an index-table row, chosen as the seed modulo
 * the row count, and the seed rises by one per character; decryptChar finds the character in the
 * same row to undo it. The constructor must run first, since it loads the region, surname and word
 * lists from classpath resources, some into static fields shared by every instance. Address,
 * company name, the random routines and AsciiShift do not use the key.
 */
package com.quamevia.fpe;

import com.quamevia.util.KindCheck;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MmtaMethodForJava {
	/**
	 * Output pattern for the eight-digit date form and for the birth date inside 18-digit ID
	 * numbers.
	 */
	private static final String YYYY_M_MDD = "yyyyMMdd";
	static Cipher cipher;
	static Log log = LogFactory.getLog(MmtaMethodForJava.class.getName());

	/**
	 * Used with String.matches, so the whole value must be one or more digits; without extra flags
	 * \d matches only 0-9.
	 */
	static String allnumber_reg = "^\\d+$";
	/**
	 * Any of these organisation-type words found anywhere in a value marks it as a company name
	 * for check and btxaMaskForCompanyName.
	 */
	static String companyReg = "公司|酒店|集团|饭店|宾馆|客栈|招待所|事务所|合作社|酒吧|局|营业部|支行|分行|银行|厂|学校";
	/**
	 * Any of these administrative-division or street words found anywhere in a value is enough for
	 * it to count as an address.
	 */
	static String addrReg = "省|市|自治|区|镇|县|乡|村|街|路|号|居委会|中旗|后旗|前旗";
	static Pattern companyPattern = Pattern.compile(companyReg);
	static Pattern addrPattern = Pattern.compile(addrReg);
	/**
	 * Static and filled once by the first instance from out.txt, one entry per line; the ID
	 * routines look up the first six characters of the number here and rotate through the list's
	 * order.
	 */
	private static List<String> areaCodeList = null;
	private List<String> proviceList = null;
	/**
	 * One entry per resource line; btxaMaskForAddress joins one random pick from each of city,
	 * county and street, plus sometimes a garden entry.
	 */
	private List<String> cityList = null;
	private List<String> countyList = null;
	private List<String> streetList = null;
	private List<String> gardenList = null;

	/**
	 * All lines of the surname resource joined into one string, so a surname character is tested
	 * with contains; it is an instance field, so every new instance reads the file again.
	 */
	private String ThNameString = "";
	/**
	 * Static pool of common characters joined from usualword; getChinese rotates within it and the
	 * random routines draw from it. Once filled it is non-empty, so later instances skip the whole
	 * name-list load.
	 */
	public static String nameword = "";
	/**
	 * Characters that given names are rotated through by btxaMaskForName, joined from the
	 * secondName resource.
	 */
	public static String secondNameString = "";
	/**
	 * Single-character surname lists (level 1 and 2) and two-character compound surnames, each
	 * without the first line of its resource file.
	 */
	public static List<String> firstNameLevel1String = new ArrayList<String>();
	public static List<String> firstNameLevel2String = new ArrayList<String>();
	public static List<String> firstNameComplexString = new ArrayList<String>();

	/**
	 * Row layout, as ram indexes it: slots 0-9 hold the digits' images, 10-35 uppercase with 'Z'
	 * at 10 and 'A' at 35, 36-61 lowercase with 'z' at 36 and 'a' at 61. The row used is the seed
	 * modulo the number of rows.
	 */
	public char[][] keytb = null;
	// 默认索引表：每行为 0-9、Z-A、z-a 三段各自字符类的一个排列（同算法层的默认码表）
	private static char[][] usuakeytb = com.quamevia.algorithm.resource.RegionKTable.DEFAULT_KTABLE;

	/**
	 * Weights for the 18-digit ID check digit; the loop in mmtaForIdCard only reaches the first 17
	 * because that is how many characters it has built by then.
	 */
	private int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };
	/**
	 * Check character indexed by the weighted sum modulo 11; for example a remainder of 2 gives
	 * 'X'.
	 */
	private char[] checkCode = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * A null table falls back to the default one. a.properties must be on the classpath and carry
	 * a Code entry: ANSI makes every text resource below load its "_ansi" variant, and GBK makes
	 * each line read be re-decoded.
	 */
	public MmtaMethodForJava(char[][] keytable) {
		keytb = keytable;
		if (keytb == null) {
			keytb = usuakeytb;
		}
		Properties properties = new Properties();
		InputStream prois = this.getClass().getClassLoader().getResourceAsStream("a.properties");
		try {
			properties.load(prois);
		} catch (IOException e) {
		}
		// A missing Code entry leaves code null, and the toUpperCase calls below then throw.
		String code = properties.getProperty("Code");
		String _code = "";

		if ("ANSI".equals(code.toUpperCase())) {
			_code = "_ansi";
		}

		if (ThNameString == "") {
			InputStream is = this.getClass().getClassLoader().getResourceAsStream("ThName_V2.0" + _code + ".txt");
			BufferedReader reader = null;
			String buffString = null;
			try {
				reader = new BufferedReader(new InputStreamReader(is));
				while ((buffString = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						// For GBK, the line's bytes in the platform default charset are read as
						// UTF-8, then that text's GBK bytes are read back with the platform
						// default; the same two steps repeat for every resource below except
						// out.txt.
						buffString = new String(buffString.getBytes(), "utf-8");
						buffString = new String(buffString.getBytes("gbk"));
					}

					ThNameString += buffString;
				}
			} catch (Exception e) {

			} finally {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}

		// Loaded by the first instance only; lines are kept exactly as read, with no GBK step.
		if (areaCodeList == null) {
			areaCodeList = new ArrayList<String>();
			InputStream is = this.getClass().getClassLoader().getResourceAsStream("out.txt");
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(is));
				String buffString = reader.readLine();
				while (buffString != null) {
					areaCodeList.add(buffString);
					buffString = reader.readLine();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}

		// A single try covers city, county, street and garden in that order, so an exception in
		// one silently leaves the lists after it empty.
		if (proviceList == null) {
			proviceList = new ArrayList<String>();
			cityList = new ArrayList<String>();
			countyList = new ArrayList<String>();
			streetList = new ArrayList<String>();
			gardenList = new ArrayList<String>();
			InputStream is = this.getClass().getClassLoader().getResourceAsStream("city" + _code + ".txt");
			BufferedReader reader = null;
			String buffString = null;
			try {
				reader = new BufferedReader(new InputStreamReader(is));
				while ((buffString = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						buffString = new String(buffString.getBytes(), "utf-8");
						buffString = new String(buffString.getBytes("gbk"));
					}
					cityList.add(buffString);
				}

				is = this.getClass().getClassLoader().getResourceAsStream("county" + _code + ".txt");
				reader = new BufferedReader(new InputStreamReader(is));
				while ((buffString = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						buffString = new String(buffString.getBytes(), "utf-8");
						buffString = new String(buffString.getBytes("gbk"));
					}
					countyList.add(buffString);
				}

				is = this.getClass().getClassLoader().getResourceAsStream("street" + _code + ".txt");
				reader = new BufferedReader(new InputStreamReader(is));
				while ((buffString = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						buffString = new String(buffString.getBytes(), "utf-8");
						buffString = new String(buffString.getBytes("gbk"));
					}
					streetList.add(buffString);
				}

				is = this.getClass().getClassLoader().getResourceAsStream("garden" + _code + ".txt");
				reader = new BufferedReader(new InputStreamReader(is));
				while ((buffString = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						buffString = new String(buffString.getBytes(), "utf-8");
						buffString = new String(buffString.getBytes("gbk"));
					}
					gardenList.add(buffString);
				}
			} catch (Exception e) {
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}

		// Loads nameword, secondNameString and the three surname lists; all five are guarded by
		// nameword alone being empty.
		if (nameword == "") {
			InputStream is = this.getClass().getClassLoader().getResourceAsStream("usualword" + _code + ".txt");
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(is));
				String tmp = "";
				while ((tmp = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						tmp = new String(tmp.getBytes(), "utf-8");
						tmp = new String(tmp.getBytes("gbk"));
					}
					nameword += tmp;
				}

				is = this.getClass().getClassLoader().getResourceAsStream("secondName" + _code + ".txt");
				reader = new BufferedReader(new InputStreamReader(is));
				while ((tmp = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						tmp = new String(tmp.getBytes(), "utf-8");
						tmp = new String(tmp.getBytes("gbk"));
					}
					secondNameString += tmp;
				}

				is = this.getClass().getClassLoader().getResourceAsStream("firstName1" + _code + ".txt");
				reader = new BufferedReader(new InputStreamReader(is));
				while ((tmp = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						tmp = new String(tmp.getBytes(), "utf-8");
						tmp = new String(tmp.getBytes("gbk"));
					}
					firstNameLevel1String.add(tmp);
				}
				// The first line of each surname file is discarded, here and after the two loads
				// below; an empty file makes remove(0) throw, which ends the loading.
				firstNameLevel1String.remove(0);

				is = this.getClass().getClassLoader().getResourceAsStream("firstName2" + _code + ".txt");
				reader = new BufferedReader(new InputStreamReader(is));
				while ((tmp = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						tmp = new String(tmp.getBytes(), "utf-8");
						tmp = new String(tmp.getBytes("gbk"));
					}
					firstNameLevel2String.add(tmp);
				}
				firstNameLevel2String.remove(0);

				is = this.getClass().getClassLoader().getResourceAsStream("firstNameComplex" + _code + ".txt");
				reader = new BufferedReader(new InputStreamReader(is));
				while ((tmp = reader.readLine()) != null) {
					if ("GBK".equals(code.toUpperCase())) {
						tmp = new String(tmp.getBytes(), "utf-8");
						tmp = new String(tmp.getBytes("gbk"));
					}
					firstNameComplexString.add(tmp);
				}
				firstNameComplexString.remove(0);

			} catch (Exception e) {
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 数据脱敏方法
	 * 
	 * @param isCustom
	 *            是否自定义 是则忽略typeValue
	 * @param dataString
	 *            数据
	 * @param begin
	 *            若自定义 脱敏起始点
	 * @param end
	 *            若自定义 脱敏结束点
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 * @param typeValue
	 *            数据类型
	 * @param mode
	 *            模式 加密 解密
	 */
	public String btxaMask(boolean isCustom, String dataString, int begin, int end, String keyString, String keyIVString, int typeValue,
			FpeMode mode) {
		// When isCustom is true the converted type is not used; begin and end only matter in that
		// case.
		FpeDataType dataType = FpeDataType.valueOf(typeValue);
		String res = dataString;
		if (isCustom) {
			res = btxaMaskForCustom(dataString, begin, end, keyString, keyIVString, mode);
		} else {
			res = btxaMask(dataString, keyString, keyIVString, dataType, mode);
		}
		return res;

	}

	/**
	 * Reports whether dataString looks like the given type; the key and IV are read only for
	 * DATETIME.
	 */
	public Boolean check(int typeValue, String keyString, String keyIv, String dataString) {
		FpeDataType dataType = FpeDataType.valueOf(typeValue);
		switch (dataType) {
		case IDCARD:
			return KindCheck.isIdCard_18(dataString) || KindCheck.isIdCard_15(dataString);
		case EMAIL:
			return KindCheck.isEmail(dataString);
		case ADDRESS:
			// Needs the four address lists to exist and at least one address word in the value;
			// the lists themselves are not searched.
			if (cityList == null || countyList == null || streetList == null || gardenList == null) {
				return false;
			}

			Matcher matcher = addrPattern.matcher(dataString);
			if (!matcher.find()) {
				return false;
			}

			return true;
		case PHONENUMBER:
			return KindCheck.isTellPhoneNumber(dataString);
		case BANKCARD:
			return KindCheck.isBankCard(dataString);
		case BROUGTH_TO_ACCOUNT:
			// At least nine characters, all digits, matching what mmtaForAccount accepts.
			if (dataString.matches(allnumber_reg) && dataString.length() >= 9) {
				return true;
			}
			return false;
		case ORGANIZATION_CODE:
			return KindCheck.isOrganizationCode(dataString);
		case COMPANY_NAME:
			Matcher comMatcher = companyPattern.matcher(dataString);
			if (!comMatcher.find()) {
				return false;
			}
			return true;
		case IMEI:
			return KindCheck.isImei(dataString);
		case DATETIME:
			// btxaMaskForDateTime hands back the very same String object whenever it does not
			// recognise or rejects the input, and a new one otherwise, so a reference comparison
			// separates the two.
			return dataString != btxaMaskForDateTime(dataString, keyString, keyIv, FpeMode.ENCRYPT);
		case NAME:
			// Length 1 to 6 with the first character in the surname string; the length check runs
			// first, so substring never fails on an empty value.
			if (dataString.length() >= 1 && ThNameString.contains(dataString.substring(0, 1))
					&& dataString.length() <= 6) {
				return true;
			}
			return false;
		case MONEY:
			return KindCheck.isMoney(dataString);
		case POST_CODE:
			return KindCheck.isPostCode(dataString);
		case POLICE_IDCARD:
			return KindCheck.isPoliceCar(dataString);
		case CALL_NUMBER:
			return KindCheck.isCallnumber(dataString);
		case BUSINESS_LIN:
			// Only the length is checked, 15 or 18, as in mmtaForBusiness_Lin.
			if (dataString.length() != 15 && dataString.length() != 18) {
				return false;
			}
			return true;
		default:
			return false;
		}

	}

	/**
	 * Types without a case leave res null. Each routine returns its input unchanged when the value
	 * fails its own format test.
	 */
	private String btxaMask(String dataString, String keyString, String keyIVString, FpeDataType dataType, FpeMode mode) {
		String res = null;
		switch (dataType) {
		case IDCARD:
			res = mmtaForIdCard(dataString, keyString, keyIVString, mode);
			break;
		case EMAIL:
			res = mmtaForEmail(dataString, keyString, keyIVString, mode);
			break;
		case ADDRESS:
			res = btxaMaskForAddress(dataString, keyString, keyIVString, mode);
			if (dataString.equals(res)) {
				// btxaMaskForAddress ignores the key, so this second call just draws a fresh
				// random address; it still returns the input when the input has no address word.
				res = btxaMaskForAddress(dataString, "1" + keyString, keyIVString, mode);
			}
			break;
		case PHONENUMBER:
			res = mmtaForPhoneNumber(dataString, keyString, keyIVString, mode);
			break;
		case BANKCARD:
			res = mmtaForBankCard(dataString, keyString, keyIVString, mode);
			break;
		case BROUGTH_TO_ACCOUNT:
			res = mmtaForAccount(dataString, keyString, keyIVString, mode);
			break;
		case ORGANIZATION_CODE:
			res = mmtaForOrganization(dataString, keyString, keyIVString, mode);
			break;
		case COMPANY_NAME:
			res = btxaMaskForCompanyName(dataString, keyString, keyIVString, mode);
			break;
		case IMEI:
			res = mmtaForImei(dataString, keyString, keyIVString, mode);
			break;
		case DATETIME:
			res = btxaMaskForDateTime(dataString, keyString, keyIVString, mode);
			break;
		case NAME:
			res = btxaMaskForName(dataString, keyString, keyIVString, mode);
			break;
		case MONEY:
			res = mmtaForMoney(dataString, keyString, keyIVString, mode);
			break;
		case POST_CODE:
			res = mmtaForPostcode(dataString, keyString, keyIVString, mode);
			break;
		case POLICE_IDCARD:
			res = mmtaForPolicecard(dataString, keyString, keyIVString, mode);
			break;
		case CALL_NUMBER:
			res = mmtaForCallNumber(dataString, keyString, keyIVString, mode);
			break;
		case BUSINESS_LIN:
			res = mmtaForBusiness_Lin(dataString, keyString, keyIVString, mode);
			break;
		case RANDOMORDER:
			res = randomOrderForString(dataString);
			break;
		case RANDOMREPLACE:
			res = randomReplaceForString(dataString);
			break;
		case CHINESE:
			res = btxaMaskForChinese(dataString, keyString, keyIVString, mode);
			break;
		case RANDOMADD:
			res = randomAddForString(dataString);
		default:
			break;
		}
		return res;
	}

	/**
	 * Transforms only the characters in [begin, end) and copies the rest; substring throws unless
	 * 0 <= begin <= end <= length. Example: "13812345678" with begin 3 and end 7 changes only
	 * "1234".
	 */
	private synchronized String btxaMaskForCustom(String dataString, int begin, int end, String keyString,
			String keyIVString, FpeMode mode) {
		String front = dataString.substring(0, begin);
		String middle = dataString.substring(begin, end);
		String behind = dataString.substring(end);
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			// Integer.valueOf(char) widens the char to its code, so each key character adds its
			// decimal code point: "123456" becomes "495051525354".
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		// The seed is the first eight of those digits (49505152 here), which always fits a long;
		// an empty key leaves "" and parseLong throws.
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));
		char[] tmp = new char[middle.length()];
		if (FpeMode.ENCRYPT.equals(mode)) {
			for (int i = 0; i < middle.length(); i++) {
				char a = middle.charAt(i);
				tmp[i] = ram(a, keys);
				// Each next character uses the next table row, so equal characters at different
				// positions map differently.
				keys++;
			}
		} else {
			for (int i = 0; i < middle.length(); i++) {
				char a = middle.charAt(i);
				// Decryption must start from the same seed and step it in the same order to land
				// on the same rows.
				tmp[i] = decryptChar(a, keys);
				keys++;
			}
		}
		middle = new String(tmp);
		return front + middle + behind;
	}

	/**
	 * 加密日期 返回加密之后的日期数据
	 * 
	 * @param dataString
	 *            日期数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 * 
	 * @return 加密后数据
	 */
	private synchronized String btxaMaskForDateTime(String dataString, String keyString, String keyIVString,
			FpeMode mode) {
		// Accepts three shapes: longer than 12 with the date at 0-3, 5-6, 8-9 and a time after one
		// space; eight digits yyyyMMdd; or ten characters in three dash-separated parts. Anything
		// else comes back as the same object.
		int year = 0;
		int month = 0;
		int day = 1;
		String[] temp = null;
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));
		if (dataString.length() > 12) {
			String y = dataString.substring(0, 4);
			String m = dataString.substring(5, 7);
			String d = dataString.substring(8, 10);
			if (!(y + m + d).matches(allnumber_reg)) {
				return dataString;
			}
			year = Integer.parseInt(y);
			month = Integer.parseInt(m) - 1;
			day = Integer.parseInt(d);
			// Only upper limits are checked; a day of 00 or a date like 02-30 gets through and the
			// lenient default Calendar rolls it into a neighbouring date.
			if (year > 2100 || month > 11 || day > 31) {
				return dataString;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day);
			// This shape uses only the first key digit as the shift: key "123456" gives '4', so
			// "1988-08-28 08:00:00" encrypts to "1988-09-01 08:00:00".
			keys = Long.parseLong(
					key.toString().substring(0, key.toString().length() > 1 ? 1 : key.toString().length()));
			if (mode == FpeMode.ENCRYPT) {
				// Dates before 2000 move forward and later ones move back, by the seed modulo 1000
				// days.
				if (year < 2000) {
					calendar.add(Calendar.DAY_OF_MONTH, (int) keys % 1000);
				} else {
					calendar.add(Calendar.DAY_OF_MONTH, ((int) keys % 1000) * -1);
				}
			} else {
				// The sign comes from the year of the value being decrypted.
				calendar.add(Calendar.DAY_OF_MONTH, (int) keys * (year < 2000 ? -1 : 1));
			}
			String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
			y = date.substring(0, 4);
			m = date.substring(5, 7);
			d = date.substring(8, 10);

			// The time is reattached only when the value splits into exactly two parts on spaces;
			// otherwise the original string comes back.
			temp = dataString.split(" ");
			return temp.length == 2 ? date + " " + temp[1] : dataString;
		} else if (dataString.matches(allnumber_reg) && dataString.length() == 8) {
			String y = dataString.substring(0, 4);
			String m = dataString.substring(4, 6);
			String d = dataString.substring(6, 8);
			if (!(y + m + d).matches(allnumber_reg)) {
				return dataString;
			}
			year = Integer.parseInt(y);
			month = Integer.parseInt(m) - 1;
			day = Integer.parseInt(d);
			if (year > 2100 || month > 11 || day > 31) {
				return dataString;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day);
			// Example: key "123456" gives seed 49505152, so the shift is 152 days, and 152 days
			// back from "20200601" is "20200101", passing through 29 February; decrypting adds
			// them back.
			if (mode == FpeMode.ENCRYPT) {
				if (year < 2000) {
					calendar.add(Calendar.DAY_OF_MONTH, (int) keys % 1000);
				} else {
					calendar.add(Calendar.DAY_OF_MONTH, ((int) keys % 1000) * -1);
				}
			} else {
				calendar.add(Calendar.DAY_OF_MONTH, ((int) keys % 1000) * (year < 2000 ? -1 : 1));
			}
			return new SimpleDateFormat(YYYY_M_MDD).format(calendar.getTime());
		} else if ((temp = dataString.split("-")).length == 3 && dataString.length() == 10) {
			String y = dataString.substring(0, 4);
			String m = dataString.substring(5, 7);
			String d = dataString.substring(8, 10);
			if (!(y + m + d).matches(allnumber_reg)) {
				return dataString;
			}
			year = Integer.parseInt(y);
			month = Integer.parseInt(m) - 1;
			day = Integer.parseInt(d);
			if (year > 2100 || month > 11 || day > 31) {
				return dataString;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day);
			if (mode == FpeMode.ENCRYPT) {
				if (year < 2000) {
					calendar.add(Calendar.DAY_OF_MONTH, (int) keys % 1000);
				} else {
					calendar.add(Calendar.DAY_OF_MONTH, ((int) keys % 1000) * -1);
				}
			} else {
				calendar.add(Calendar.DAY_OF_MONTH, ((int) keys % 1000) * (year < 2000 ? -1 : 1));
			}
			return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
		}
		return dataString;
	}

	/**
	 * 加密身份证 返回加密之后的身份证数据
	 * 
	 * @param dataString
	 *            身份证数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 * 
	 * @return 加密后数据
	 */

	private synchronized String mmtaForIdCard(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// 18-digit numbers get a new area code, birth date and the two digits after it, keep digit
		// 16 and have the check character rebuilt; 15-digit numbers get a new area code, birth
		// date and all three trailing digits. Anything else is returned as is.
		StringBuilder sb = new StringBuilder();
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));
		if (KindCheck.isIdCard_18(dataString)) {
			String areaCode = dataString.substring(0, 6);
			// An area code missing from the list is kept as is; a listed one moves seed places
			// along the list, wrapping at its end.
			int areaCodeIndex = areaCodeList.indexOf(areaCode);
			if (areaCodeIndex != -1) {
				if (mode == FpeMode.ENCRYPT) {
					areaCodeIndex = (int) ((areaCodeIndex + keys) % areaCodeList.size());
				} else {
					// Java's % keeps the sign of the dividend, so a negative remainder is lifted
					// back into range by adding the size.
					areaCodeIndex = (int) ((areaCodeIndex - keys) % areaCodeList.size());
					if (areaCodeIndex < 0) {
						areaCodeIndex = areaCodeIndex + areaCodeList.size();
					}
				}
				areaCode = areaCodeList.get(areaCodeIndex);
			}

			int year = Integer.parseInt(dataString.substring(6, 10));
			int month = Integer.parseInt(dataString.substring(10, 12)) - 1;
			int date = Integer.parseInt(dataString.substring(12, 14));

			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, date);
			if (mode == FpeMode.ENCRYPT) {
				// With seed 49505152 the shift is 152 days, so encrypting birth date 1988-08-28
				// gives 19880329, and decrypting adds the days back.
				calendar.add(Calendar.DAY_OF_MONTH, ((int) keys % 1000) * -1);
			} else {
				calendar.add(Calendar.DAY_OF_MONTH, (int) keys % 1000);
			}
			String birthDay = DateFormatUtils.format(calendar, YYYY_M_MDD);

			char[] tmp = new char[2];
			if (mode == FpeMode.ENCRYPT) {
				// Only the two sequence digits at 14 and 15 pass through ram, stepping the seed
				// once each.
				for (int i = 14; i < 16; i++) {
					char a = dataString.charAt(i);
					tmp[i - 14] = ram(a, keys);
					keys++;
				}
			} else {
				for (int i = 14; i < 16; i++) {
					char a = dataString.charAt(i);
					tmp[i - 14] = decryptChar(a, keys);
					keys++;
				}
			}
			sb.append(areaCode);
			sb.append(birthDay);
			sb.append(tmp);
			sb.append(dataString.charAt(16));
			int s = 0;
			// The check character is rebuilt from the 17 new characters so the output keeps the
			// 18-digit form: the weighted sum is kept modulo 11 as it grows and then indexes
			// checkCode.
			for (int i = 0; i < sb.length(); i++) {
				s = (s + (sb.charAt(i) - 48) * weight[i]) % 11;
			}// end for
			sb.append(checkCode[s]);
		} else if (KindCheck.isIdCard_15(dataString)) {
			String areaCode = dataString.substring(0, 6);
			int areaCodeIndex = areaCodeList.indexOf(areaCode);
			if (mode == FpeMode.ENCRYPT) {
				areaCodeIndex = (int) ((areaCodeIndex + keys) % areaCodeList.size());
			} else {
				areaCodeIndex = (int) ((areaCodeIndex - keys) % areaCodeList.size());
				if (areaCodeIndex < 0) {
					areaCodeIndex = areaCodeIndex + areaCodeList.size();
				}
			}
			areaCode = areaCodeList.get(areaCodeIndex);

			int year = 0;
			if (Integer.parseInt("20" + dataString.substring(6, 8)) < new Date().getYear()) {
				year = Integer.parseInt("20" + dataString.substring(6, 8));
			} else {
				year = Integer.parseInt("19" + dataString.substring(6, 8));
			}
			int month = Integer.parseInt(dataString.substring(8, 10)) - 1;
			int date = Integer.parseInt(dataString.substring(10, 12));

			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, date);
			if (mode == FpeMode.ENCRYPT) {
				calendar.add(Calendar.DAY_OF_MONTH, ((int) keys % 1000) * -1);
			} else {
				calendar.add(Calendar.DAY_OF_MONTH, (int) keys % 1000);
			}
			// Dropping the century leaves the six-digit yyMMdd of the 15-digit format.
			String birthDay = DateFormatUtils.format(calendar, YYYY_M_MDD).substring(2);

			char[] tmp = new char[3];
			if (mode == FpeMode.ENCRYPT) {
				// The last three digits pass through ram; this format has no check character to
				// rebuild.
				for (int i = 12; i < 15; i++) {
					char a = dataString.charAt(i);
					tmp[i - 12] = ram(a, keys);
					keys++;
				}
			} else {
				for (int i = 12; i < 15; i++) {
					char a = dataString.charAt(i);
					tmp[i - 12] = decryptChar(a, keys);
					keys++;
				}
			}

			sb.append(areaCode);
			sb.append(birthDay);
			sb.append(tmp);
		} else {
			return dataString;
		}
		return sb.toString();
	}

	/**
	 * 加密邮箱 返回加密之后的邮箱数据
	 * 
	 * @param dataString
	 *            邮箱数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 * 
	 * @return 加密后数据
	 */
	private synchronized String mmtaForEmail(String dataString, String keyString, String keyIVString, FpeMode mode) {
		if (!KindCheck.isEmail(dataString)) {
			return dataString;
		}

		StringBuilder sb = new StringBuilder();
		int a = 0;
		for (a = 0; dataString.indexOf('.') != a; a++) {
			char ch = dataString.charAt(a);
			if ('0' <= ch && ch <= '9' || 'A' <= ch && ch <= 'Z' || 'a' <= ch && ch <= 'z') {
				sb.append(ch);
			}
		}
		String tmp = sb.toString();
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));
		char[] tmpstr = new char[tmp.length()];
		if (mode == FpeMode.ENCRYPT) {
			for (a = 0; a < tmp.length(); a++) {
				char ch = tmp.charAt(a);
				tmpstr[a] = ram(ch, keys);
				keys++;
			}
		} else {
			for (a = 0; a < tmp.length(); a++) {
				char ch = tmp.charAt(a);
				tmpstr[a] = decryptChar(ch, keys);
				keys++;
			}
		}
		// Writes the transformed characters back into the same positions in the same order, with b
		// as the running index, so the length and punctuation such as '@' stay unchanged.
		sb = new StringBuilder(dataString);
		int b = 0;
		for (a = 0; dataString.indexOf('.') != a; a++) {
			char ch = dataString.charAt(a);
			if ('0' <= ch && ch <= '9' || 'A' <= ch && ch <= 'Z' || 'a' <= ch && ch <= 'z') {
				sb.setCharAt(a, tmpstr[b++]);
			}
		}
		return sb.toString();
	}

	/**
	 * Key, IV and mode are unused: any input with an address word gets a newly generated random
	 * address, so the result cannot be mapped back.
	 */
	private String btxaMaskForAddress(String dataString, String keyString, String keyIVString, FpeMode mode) {
		if (cityList == null || countyList == null || streetList == null || gardenList == null) {
			return dataString;
		}

		Matcher matcher = addrPattern.matcher(dataString);
		if (!matcher.find()) {
			return dataString;
		}

		Random rand = new Random();
		String street = "";
		int Pos = rand.nextInt(cityList.size());
		street += cityList.get(Pos);
		Pos = rand.nextInt(countyList.size());
		street += countyList.get(Pos);
		Pos = rand.nextInt(streetList.size());
		street += streetList.get(Pos);

		// One call in four builds a garden address with unit 1-10, floor 1-30 and number 1-2;
		// otherwise it adds house number 1-1024, unit 1-10 and floor 1-30.
		Pos = rand.nextInt(4);
		if (Pos == 0) {
			Pos = rand.nextInt(gardenList.size());
			street += gardenList.get(Pos);
			Pos = rand.nextInt(10);
			street += (Pos + 1) + "单元";
			Pos = rand.nextInt(30);
			street += (Pos + 1) + "楼";
			Pos = rand.nextInt(2);
			street += (Pos + 1) + "号";
		} else {
			Pos = rand.nextInt(1024);
			street += (Pos + 1) + "号";
			Pos = rand.nextInt(10);
			street += (Pos + 1) + "单元";
			Pos = rand.nextInt(30);
			street += (Pos + 1) + "楼";
		}

		return street;
	}

	/**
	 * Not keyed: the result is a fixed star pattern, and the characters under the stars are lost.
	 */
	private String btxaMaskForCompanyName(String dataString, String keyString, String keyIVString, FpeMode mode) {
		Matcher matcher = companyPattern.matcher(dataString);
		if (!matcher.find()) {
			return dataString;
		}

		// Up to four characters only the first is starred, so a four-character name "ABCD" becomes
		// "*BCD".
		if (dataString.length() <= 4) {
			return "*" + dataString.substring(1);
		}

		String tmp = "";
		for (int i = 0; i < dataString.length() - 4; i++) {
			tmp += "*";
		}

		// Longer values keep two characters at each end: an eight-character name gets four stars
		// between them.
		return dataString.substring(0, 2) + tmp + dataString.substring(dataString.length() - 2);
	}

	/**
	 * Only the last four characters are transformed; the leading part is copied.
	 */
	private String mmtaForCallNumber(String dataString, String keyString, String keyIVString, FpeMode mode) {
		if (!KindCheck.isCallnumber(dataString)) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));
		char[] tmp = new char[4];
		for (int i = dataString.length() - 4; i < dataString.length(); i++) {
			char a = dataString.charAt(i);
			tmp[i - (dataString.length() - 4)] = mode == FpeMode.ENCRYPT ? ram(a, keys) : decryptChar(a, keys);
			keys++;
		}

		StringBuilder sb = new StringBuilder(dataString.substring(0, dataString.length() - 4));
		sb.append(new String(tmp));
		return sb.toString();
	}

	/**
	 * 加密移动电话 数据
	 * 
	 * @param dataString
	 *            手机号码
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 */

	private String mmtaForPhoneNumber(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// Keeps the first seven characters and transforms those at 7-10; anything after index 10
		// is not copied.
		if (!KindCheck.isTellPhoneNumber(dataString)) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));

		char[] tmp = new char[4];
		if (mode == FpeMode.ENCRYPT) {
			for (int i = 7; i < 11; i++) {
				char a = dataString.charAt(i);
				tmp[i - 7] = ram(a, keys);
				keys++;
			}
		} else {
			for (int i = 7; i < 11; i++) {
				char a = dataString.charAt(i);
				tmp[i - 7] = decryptChar(a, keys);
				keys++;
			}
		}
		StringBuilder sb = new StringBuilder(dataString.substring(0, 7));
		sb.append(new String(tmp));
		return sb.toString();
	}

	/**
	 * 加密银行卡
	 * 
	 * @param dataString
	 *            银行卡
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 */

	private String mmtaForBankCard(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// Keeps the first six characters and passes every later one, the final digit included,
		// through ram.
		if (!KindCheck.isBankCard(dataString)) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));

		char[] tmp = new char[dataString.length() - 6];
		if (mode == FpeMode.ENCRYPT) {
			for (int i = 6; i < dataString.length(); i++) {
				char a = dataString.charAt(i);
				tmp[i - 6] = ram(a, keys);
				keys++;
			}
		} else {
			for (int i = 6; i < dataString.length(); i++) {
				char a = dataString.charAt(i);
				tmp[i - 6] = decryptChar(a, keys);
				keys++;
			}
		}

		return dataString.substring(0, 6) + new String(tmp);
	}

	/**
	 * 加密账号
	 * 
	 * @param dataString
	 *            账号数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 */
	private String mmtaForAccount(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// All-digit accounts of nine or more digits keep their first three and have the rest
		// transformed.
		if (!dataString.matches(allnumber_reg) || dataString.length() < 9) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));
		char[] tmp = new char[dataString.length() - 3];
		if (mode == FpeMode.ENCRYPT) {
			for (int i = 3; i < dataString.length(); i++) {
				char a = dataString.charAt(i);
				tmp[i - 3] = ram(a, keys);
				keys++;
			}
		} else {
			for (int i = 3; i < dataString.length(); i++) {
				char a = dataString.charAt(i);
				tmp[i - 3] = decryptChar(a, keys);
				keys++;
			}
		}
		return dataString.substring(0, 3) + new String(tmp);
	}

	/**
	 * 加密姓名 数据
	 * 
	 * @param dataString
	 *            姓名数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 */
	private String btxaMaskForName(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// The key is not stepped per character here: the surname moves by list index plus key plus
		// a byte sum of the given name, and given-name characters rotate by key. mode is not
		// consulted.
		if (dataString.length() < 1 || dataString.length() > 6) {
			return dataString;
		}
		// Spaces are removed after the length test, so the 1-6 limit counts them.
		dataString = dataString.replaceAll(" ", "");
		StringBuilder keys = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			keys.append(Integer.valueOf(keyString.charAt(i)));
		}
		// Five key digits as an int: "123456" gives 49505.
		int key = Integer.parseInt(keys.toString().substring(0, keys.toString().length() > 5 ? 5 : keys.toString().length()));
		String secondName = "";
		Boolean complexNa = false;
		// A compound surname is tried only when more than two characters remain.
		if (dataString.length() > 2)
			complexNa = firstNameComplexString.contains(dataString.substring(0, 2));
		int code = 0;
		StringBuilder sBuilder = new StringBuilder();
		if (complexNa) {
			// code is the sum of absolute byte values of the given name in the platform default
			// charset, so the surname's shift depends on the given name too.
			for (byte c : dataString.substring(2).getBytes()) {
				code += Math.abs(Integer.parseInt(c + ""));
			}
			// New surname index = (old index + key + code) modulo list size, within the same list
			// the surname came from.
			sBuilder.append(firstNameComplexString.get((firstNameComplexString.indexOf(dataString.substring(0, 2)) + key + code) % firstNameComplexString.size()));
			secondName = dataString.substring(2);
		} else {
			for (byte c : dataString.substring(1).getBytes()) {
				code += Math.abs(Integer.parseInt(c + ""));
			}
			if (firstNameLevel1String.contains(dataString.substring(0, 1))) {
				sBuilder.append(firstNameLevel1String.get((firstNameLevel1String.indexOf(dataString.substring(0, 1)) + key + code) % firstNameLevel1String.size()));
			} else if (firstNameLevel2String.contains(dataString.substring(0, 1))) {
				sBuilder.append(firstNameLevel2String.get(
						(firstNameLevel2String.indexOf(dataString.substring(0, 1)) + key + code) % firstNameLevel2String.size()));
			} else {
				// A surname found in no list is kept unchanged.
				sBuilder.append(dataString.substring(0, 1));
			}
			secondName = dataString.substring(1);
		}

		for (int i = 0; i < secondName.length(); i++) {
			String str = secondName.substring(i, i + 1);
			int pos = -1;
			if ((pos = secondNameString.indexOf(str)) != -1) {
				// A given-name character found in secondNameString moves key places along it,
				// wrapping; other characters go through getChinese.
				pos = (pos + key) % secondNameString.length();
				sBuilder.append(secondNameString.substring(pos, pos + 1));
			} else {
				sBuilder.append(getChinese(str, key));
			}
		}

		return sBuilder.toString();
	}

	/**
	 * 加密金额 数据
	 * 
	 * @param dataString
	 *            金额数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 */
	private String mmtaForMoney(String dataString, String keyString, String keyIVString, FpeMode mode) {
		if (!KindCheck.isMoney(dataString)) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));

		// A one-character amount is transformed whole; longer ones keep their first character, so
		// "123.456" keeps '1', maps the digits with rows seed to seed+5, and leaves '.' unchanged
		// while it still uses up a seed step.
		if (dataString.length() == 1) {
			char[] onlyOne = new char[1];
			if (mode == FpeMode.ENCRYPT) {
				char a = dataString.charAt(0);
				onlyOne[0] = ram(a, keys);
			} else {
				char a = dataString.charAt(0);
				onlyOne[0] = decryptChar(a, keys);
			}

			return new String(onlyOne);

		} else {
			char[] tmp = new char[dataString.length() - 1];

			if (mode == FpeMode.ENCRYPT) {
				for (int i = 1; i < dataString.length(); i++) {
					char a = dataString.charAt(i);
					tmp[i - 1] = ram(a, keys);
					keys++;
				}
			} else {
				for (int i = 1; i < dataString.length(); i++) {
					char a = dataString.charAt(i);
					tmp[i - 1] = decryptChar(a, keys);
					keys++;
				}
			}
			return dataString.substring(0, 1) + new String(tmp);
		}
	}

	/**
	 * 加密邮编 数据
	 * 
	 * @param dataString
	 *            邮编数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 * 
	 * @return 加密后数据
	 */
	private String mmtaForPostcode(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// Keeps the first two characters; the four-slot buffer matches the six-character values
		// the loop reads to the end.
		if (!KindCheck.isPostCode(dataString)) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));
		char[] tmp = new char[4];

		if (mode == FpeMode.ENCRYPT) {
			for (int i = 2; i < dataString.length(); i++) {
				char a = dataString.charAt(i);
				tmp[i - 2] = ram(a, keys);
				keys++;
			}
		} else {
			for (int i = 2; i < dataString.length(); i++) {
				char a = dataString.charAt(i);
				tmp[i - 2] = decryptChar(a, keys);
				keys++;
			}
		}
		return dataString.substring(0, 2) + new String(tmp);
	}

	private String mmtaForOrganization(String dataString, String keyString, String keyIVString, FpeMode mode) {
		if (!KindCheck.isOrganizationCode(dataString)) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));

		// Nine- or ten-character codes have characters 1-7 transformed and the rest kept; other
		// accepted lengths have characters 8-16 transformed and 0-7 and 17 onward kept.
		if (dataString.length() == 9 || dataString.length() == 10) {

			char[] tmp = new char[7];
			if (mode == FpeMode.ENCRYPT) {
				for (int i = 1; i < 8; i++) {
					char a = dataString.charAt(i);
					tmp[i - 1] = ram(a, keys);
					keys++;
				}
			} else {
				for (int i = 1; i < 8; i++) {
					char a = dataString.charAt(i);
					tmp[i - 1] = decryptChar(a, keys);
					keys++;
				}
			}
			return dataString.substring(0, 1) + new String(tmp) + dataString.substring(8);

		} else {
			char[] tmp = new char[9];

			if (mode == FpeMode.ENCRYPT) {
				for (int i = 8; i < 17; i++) {
					char a = dataString.charAt(i);
					tmp[i - 8] = ram(a, keys);
					keys++;
				}
			} else {
				for (int i = 8; i < 17; i++) {
					char a = dataString.charAt(i);
					tmp[i - 8] = decryptChar(a, keys);
					keys++;
				}
			}
			return dataString.substring(0, 8) + new String(tmp) + dataString.substring(17);
		}
	}

	/**
	 * 加密IMEI串码 数据
	 * 
	 * @param dataString
	 *            IMEI串码数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 */
	private String mmtaForImei(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// Keeps positions 0-7 and from 14 on, transforming the six characters at 8-13.
		if (!KindCheck.isImei(dataString)) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));

		char[] tmp = new char[6];
		if (mode == FpeMode.ENCRYPT) {
			for (int i = 8; i < 14; i++) {
				char a = dataString.charAt(i);
				tmp[i - 8] = ram(a, keys);
				keys++;
			}
		} else {
			for (int i = 8; i < 14; i++) {
				char a = dataString.charAt(i);
				tmp[i - 8] = decryptChar(a, keys);
				keys++;
			}
		}

		return dataString.substring(0, 8) + new String(tmp) + dataString.substring(14);
	}

	/**
	 * 加密营业执照 数据
	 * 
	 * @param dataString
	 *            营业执照数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 * 
	 * @return 加密后数据
	 */
	private String mmtaForBusiness_Lin(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// Only the length is checked; the first eight characters are kept and the rest
		// transformed.
		if (dataString.length() != 15 && dataString.length() != 18) {
			return dataString;
		}

		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));

		char[] tmp = new char[dataString.length() - 8];
		if (mode == FpeMode.ENCRYPT) {
			for (int i = 8; i < dataString.length(); i++) {
				char a = dataString.charAt(i);
				tmp[i - 8] = ram(a, keys);
				keys++;
			}
		} else {
			for (int i = 8; i < dataString.length(); i++) {
				char a = dataString.charAt(i);
				tmp[i - 8] = decryptChar(a, keys);
				keys++;
			}
		}
		return dataString.substring(0, 8) + new String(tmp);
	}

	/**
	 * 加密警官证 数据
	 * 
	 * @param dataString
	 *            警官证数据
	 * @param keyString
	 *            密钥
	 * @param keyIVString
	 *            加密向量
	 * @param mode
	 *            加密模式
	 * 
	 * @return 加密后数据
	 */
	private String mmtaForPolicecard(String dataString, String keyString, String keyIVString, FpeMode mode) {
		// Transforms characters from index 3 up to the one before last; the eight-slot buffer and
		// substring(11) line up when the value is twelve characters long.
		if (!KindCheck.isPoliceCar(dataString)) {
			return dataString;
		}
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}

		long keys = Long.parseLong(key.toString().substring(0, key.toString().length() > 8 ? 8 : key.toString().length()));
		char[] tmp = new char[8];

		if (mode == FpeMode.ENCRYPT) {
			for (int i = 3; i < dataString.length() - 1; i++) {
				char a = dataString.charAt(i);
				tmp[i - 3] = ram(a, keys);
				keys++;
			}
		} else {
			for (int i = 3; i < dataString.length() - 1; i++) {
				char a = dataString.charAt(i);
				tmp[i - 3] = decryptChar(a, keys);
				keys++;
			}
		}
		return dataString.substring(0, 3) + new String(tmp) + dataString.substring(11);
	}

	/**
	 * Each character goes through getChinese with the base key plus its position, so repeated
	 * characters can map differently; key "123456" gives base 49505. mode is not consulted.
	 */
	public String btxaMaskForChinese(String dataString, String keyString, String keyIVString, FpeMode mode) {
		StringBuilder sBuilder = new StringBuilder();
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < keyString.length(); i++) {
			key.append(Integer.valueOf(keyString.charAt(i)));
		}
		int keys = Integer
				.parseInt(key.toString().substring(0, key.toString().length() > 5 ? 5 : key.toString().length()));
		for (int i = 0; i < dataString.length(); i++) {
			sBuilder.append(getChinese(dataString.substring(i, i + 1), keys + i));
		}

		return sBuilder.toString();
	}

	/**
	 * Shuffles with a fresh random order, not keyed and not reversible; strings of length 0 or 1
	 * come back unchanged.
	 */
	public static String randomOrderForString(String dataString) {
		char[] tmp = dataString.toCharArray();
		String finalString = "";
		if (tmp.length > 1) {
			List<Character> charlist = new ArrayList<Character>();
			for (int i = 0; i < tmp.length; i++) {
				charlist.add(tmp[i]);
			}
			Collections.shuffle(charlist);
			for (Character character : charlist) {
				finalString += character;
			}
			// If the shuffle reproduced the input, the first two characters are swapped; when
			// those two are equal the output still equals the input.
			if (dataString.equals(finalString)) {
				finalString = dataString.substring(1, 2) + dataString.substring(0, 1) + dataString.substring(2);
			}
			return finalString;
		}
		return dataString;
	}

	/**
	 * The output has the input's length; each character is replaced independently, half the time
	 * by a random slot of default row 1 (any of slots 0-61, so a digit or ASCII letter) and
	 * otherwise by a random character of nameword.
	 */
	public String randomReplaceForString(String dataString) {
		Random rand = new Random();
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < dataString.length(); i++) {
			int r = rand.nextInt(2);
			switch (r) {
			case 0:
				sBuilder.append(usuakeytb[1][rand.nextInt(62)]);
				break;
			default:
				int rword = rand.nextInt(nameword.length());
				sBuilder.append(nameword.substring(rword, rword + 1));
				break;
			}
		}

		return sBuilder.toString();
	}

	/**
	 * Appends between one and eight random characters drawn the same way as in
	 * randomReplaceForString, keeping the input as a prefix.
	 */
	public String randomAddForString(String dataString) {
		Random rand = new Random();
		int time = rand.nextInt(8) + 1;
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(dataString);
		for (int i = 0; i < time; i++) {
			int r = rand.nextInt(2);
			switch (r) {
			case 0:
				sBuilder.append(usuakeytb[1][rand.nextInt(62)]);
				break;
			default:
				int rword = rand.nextInt(nameword.length());
				sBuilder.append(nameword.substring(rword, rword + 1));
				break;
			}
		}

		return sBuilder.toString();
	}

	/**
	 * Characters in nameword move key + 5 places along it, wrapping: with a 100-character pool,
	 * position 10 and key 7 give (7 + 5 + 10) % 100 = 22. Other characters fall back to ram with
	 * the same key.
	 */
	public String getChinese(String str, int key) {
		int highPos = nameword.indexOf(str);
		if (highPos == -1) {
			char sChar[] = new char[1];
			sChar[0] = ram(str.charAt(0), key);
			return new String(sChar);
		}
		highPos = (key + 5 + highPos) % nameword.length();
		return nameword.substring(highPos, highPos + 1);
	}

	/**
	 * Characters that are not ASCII digits or letters are returned unchanged; a digit d reads slot
	 * d of the row.
	 */
	private char ram(char value, long key) {
		char ch = value;
		if (((ch - 48) >= 0) && ((57 - ch) >= 0))// 数字0-9
		{
			char cc = '0';
			ch = keytb[(int) (key % keytb.length)][(ch - cc)];
		} else if (((ch - 65) >= 0) && ((90 - ch) >= 0)) {
			char cc = 'A';
			// Uppercase slots run backwards: 'A' reads slot 35 and 'Z' slot 10.
			ch = keytb[(int) (key % keytb.length)][35 - (ch - cc)];
		} else if (((ch - 97) >= 0) && ((122 - ch) >= 0)) {
			char cc = 'a';
			// Lowercase likewise: 'a' reads slot 61 and 'z' slot 36.
			ch = keytb[(int) (key % keytb.length)][61 - (ch - cc)];

		}
		return ch;
	}

	/**
	 * 使用默认索引表对字符做随机替换
	 * @param value
	 * @return
	 */
	public static char AsciiShift(char value) {
		// Uses a random key of 1-1000 and the default table regardless of any instance table; the
		// key is not returned, so the caller cannot undo the swap.
		Random rand = new Random();
		int key = rand.nextInt(1000) + 1;
		char ch = value;
		if ((ch - 48) >= 0 && (57 - ch) >= 0)// 数字0-9
		{
			char cc = '0';
			ch = usuakeytb[key % usuakeytb.length][(ch - cc)];
		} else if ((ch - 65) >= 0 && (90 - ch) >= 0) {
			char cc = 'A';
			ch = usuakeytb[key % usuakeytb.length][35 - (ch - cc)];
		} else if ((ch - 97) >= 0 && (122 - ch) >= 0) {
			char cc = 'a';
			ch = usuakeytb[key % usuakeytb.length][61 - (ch - cc)];
		}
		return ch;
	}

	/**
	 * Searches the row for value and turns the slot index back into the character ram would have
	 * read: slot 3 gives '3', slot 10 gives 'Z', slot 36 gives 'z'. A character not in the row
	 * comes back unchanged.
	 */
	private char decryptChar(char value, long key) {
		char ch = ' ';
		char[] de = keytb[(int) (key % keytb.length)];
		for (int i = 0; i < de.length; i++) {
			if (value == de[i]) {
				if (i < 10)
					ch = (char) (48 + i);
				else if (i < 36)
					ch = (char) (65 + (35 - i));
				else
					ch = (char) (97 + (61 - i));
				return ch;
			}
		}
		ch = value;
		return ch;
	}

	/**
	 * 获取银行卡校验码
	 */
	public static char getBankCardCheckCode(String nonCheckCodeCardId) {
		char[] chs = nonCheckCodeCardId.toCharArray();
		int luhmSum = 0;
		// Luhn sum over the number without its check digit: starting from the rightmost digit,
		// that digit and every second one are doubled, and doubled values above 9 have their
		// digits added. Example: "7992739871" sums to 67, so the check digit is 10 - 7 = 3.
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhmSum += k;
		}
		return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
	}

	/**
	 * 计算15位营业执照末位校验位
	 * 
	 * @param str
	 * @return
	 */
	public static int getBusinessLin15(String str) {
		// a holds the digits at positions 1..length, so str may be at most 15 characters; only
		// a[1] to a[14] are read.
		int NUM = 16;
		int[] a = new int[NUM];
		int[] p = new int[NUM];

		for (int i = 0; i < str.length(); i++) {
			a[i + 1] = str.charAt(i) - 48;
		}
		p[1] = 10;

		for (int i = 2; i < NUM; i++) {
			// Each step adds the running value and the next digit modulo 10, then doubles modulo
			// 11; a zero sum gives 9, the same as treating it as 10 (20 mod 11). The result is (11
			// - last value) mod 10.
			int temp = (p[i - 1] + a[i - 1]) % 10;
			if (temp == 0) {
				p[i] = 9;
			} else {
				p[i] = (temp * 2) % 11;
			}
		}

		return (11 - p[NUM - 1]) % 10;
	}

	/**
	 * Prints a sample timestamp, then encrypts a sample amount and a sample 18-digit ID number
	 * with key "123456".
	 */
	public static void main(String[] args) {
		MmtaMethodForJava fpe = new MmtaMethodForJava(usuakeytb);

		System.out.println("1970-01-01 14:29:59");
		System.out.println(fpe.mmtaForMoney("123.456", "123456", "123456", FpeMode.ENCRYPT));
		System.out.println(fpe.mmtaForIdCard("511322198808284176", "123456", "123456", FpeMode.ENCRYPT));

	}
}
