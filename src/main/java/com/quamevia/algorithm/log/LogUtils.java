/*
 * Static front for the log4j logger named algorithm; output from debugInfo only appears when that
 * logger's level is DEBUG or lower.
 */
package com.quamevia.algorithm.log;

import org.apache.log4j.Logger;

/**
 * 
 * @功能:算法模块日志（log4j）
 */
public class LogUtils {

	private static final Logger log = Logger.getLogger("algorithm");

	public static void error(String msg) {
		log.error(msg);
	}

	public static void error(String msg, Throwable e) {
		log.error(msg, e);
	}

	public static void info(String msg) {
		log.info(msg);
	}

	public static void info(String msg, Throwable e) {
		log.info(msg, e);
	}

	/** 调试信息，debug级别输出 */
	public static void debugInfo(String msg) {
		log.debug(msg);
	}
}
