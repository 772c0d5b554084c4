/*
 * Loads algorithm.properties from the classpath once, during class initialization, and serves its
 * values as strings or booleans. The debug and two check-code flags are parsed right after loading
 * and cached, while every other key is looked up on each call. The resource classes call getEncode
 * and getCode to choose file-name suffixes and whether to re-decode lines.
 */
package com.quamevia.algorithm.resource;

import com.quamevia.algorithm.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AlgorithmProperty {

	static Properties properties = new Properties();

	static boolean debug;
	static boolean validate_bank_chek_code;
	static boolean validate_imei_chek_code;

	static {
		init();
		// initOther has to run after init because it reads the loaded properties; a missing key
		// parses to false.
		initOther();
	}
	
	private static void initOther(){
		debug = Boolean.valueOf(properties.getProperty("debug"));
		validate_bank_chek_code = Boolean.valueOf(properties.getProperty("validate_bank_chek_code"));
		validate_imei_chek_code = Boolean.valueOf(properties.getProperty("validate_imei_chek_code"));
	}

	/**
	 * A Code of "ANSI" in any case gives "_ansi", and any other value gives "". For example,
	 * Code=ansi turns city.txt into city_ansi.txt. If Code is absent, code is null and toUpperCase
	 * throws.
	 */
	public static String getEncode() {
		String encode = "";
		String code = properties.getProperty("Code");

		if ("ANSI".equals(code.toUpperCase())) {
			encode = "_ansi";
		}

		return encode;
	}
	
	public static String getStrEncode() {
		return properties.getProperty("encode");
	}

	public static String getCode() {
		return properties.getProperty("Code");
	}

	private static void init() {
		InputStream input = CHName.class.getClassLoader().getResourceAsStream("algorithm.properties");
		try {
			// An IOException is logged and leaves the properties empty, so every later lookup
			// returns null or false.
			properties.load(input);
		} catch (IOException e) {
			LogUtils.error("", e);
		}
	}

	public static boolean isDebug() {
		return debug;
	}

	public static boolean isValidateBankChekCode() {
		return validate_bank_chek_code;
	}

	public static boolean isValidateImeiChekCode() {
		return validate_imei_chek_code;
	}

	public static String getString(String key){
		return properties.getProperty(key);
	}
	
	/**
	 * Boolean.valueOf gives true only for "true" in any letter case; null and every other value
	 * give false.
	 */
	public static boolean getBoolean(String key){
		return Boolean.valueOf(properties.getProperty(key));
	}
	
}
