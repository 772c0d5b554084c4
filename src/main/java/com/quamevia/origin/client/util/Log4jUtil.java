/*
 * Static front for the log4j logger named origin; error(Throwable) uses the throwable's own
 * message, which may be null.
 */
package com.quamevia.origin.client.util;

import org.apache.log4j.Logger;

/**
 * 溯源客户端日志
 */
public class Log4jUtil {

	private static final Logger logger = Logger.getLogger("origin");

	public static void info(String message) {
		logger.info(message);
	}

	public static void error(Throwable e) {
		logger.error(e.getMessage(), e);
	}

	public static void error(String message, Throwable e) {
		logger.error(message, e);
	}
}
