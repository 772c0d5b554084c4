/*
 * Finds a pattern by trying each date form with each time suffix, in array order, and returns a
 * new non-lenient SimpleDateFormat for the first full-string match.
 */
package com.quamevia.ui.date;

import java.text.SimpleDateFormat;

/**
 * 
 * @功能:按日期字符串的样子找出对应的日期格式
 */
public class DateFormatter {

	/** 日期部分：{正则, 格式} */
	private static final String[][] DATES = {
			{ "\\d{4}-\\d{1,2}-\\d{1,2}", "yyyy-MM-dd" },
			{ "\\d{4}/\\d{1,2}/\\d{1,2}", "yyyy/MM/dd" },
			{ "\\d{4}\\.\\d{1,2}\\.\\d{1,2}", "yyyy.MM.dd" },
			{ "\\d{4}年\\d{1,2}月\\d{1,2}日", "yyyy年MM月dd日" },
			{ "\\d{8}", "yyyyMMdd" } };

	/** 时间部分：{正则, 格式} */
	private static final String[][] TIMES = {
			{ "", "" },
			{ " \\d{1,2}:\\d{1,2}", " HH:mm" },
			{ " \\d{1,2}:\\d{1,2}:\\d{1,2}", " HH:mm:ss" },
			{ " \\d{1,2}:\\d{1,2}:\\d{1,2}\\.\\d", " HH:mm:ss.S" },
			{ " \\d{1,2}:\\d{1,2}:\\d{1,2}\\.\\d{2}", " HH:mm:ss.SS" },
			{ " \\d{1,2}:\\d{1,2}:\\d{1,2}\\.\\d{3}", " HH:mm:ss.SSS" } };

	/**
	 * 返回与日期字符串相符的格式，不是日期时返回null
	 */
	public static SimpleDateFormat getSimpleDateFormat(String date) {
		if (date == null) {
			return null;
		}
		for (String[] d : DATES) {
			for (String[] t : TIMES) {
				// matches needs the whole string, so trailing text fails; any eight digits match
				// yyyyMMdd and are only rejected when parsing finds a bad month or day.
				if (date.matches(d[0] + t[0])) {
					SimpleDateFormat sf = new SimpleDateFormat(d[1] + t[1]);
					sf.setLenient(false);
					return sf;
				}
			}
		}
		return null;
	}
}
