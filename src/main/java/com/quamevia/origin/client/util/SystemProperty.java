/*
 * Loads the classpath resource /system.properties once, in the static initializer, into a single
 * Properties object. The two lookup methods read from that object. A load failure is logged, and
 * lookups then behave as if every key is absent.
 */
package com.quamevia.origin.client.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * 配置文件读取对象
 */
public final class SystemProperty {

	/**
	 * properties对象
	 */
	private final static Properties properties;

	/**
	 * 读取文件的路径
	 */
	private static final String CONFIG_DB_PROPERTIES = "/system.properties";

	static {
		properties = new Properties();
		System.out.println(CONFIG_DB_PROPERTIES);
		System.out.println(SystemProperty.class.getResource(CONFIG_DB_PROPERTIES));
		// The leading slash makes the path resolve from the classpath root rather than relative to
		// this class's package.
		InputStream in = SystemProperty.class.getResourceAsStream(CONFIG_DB_PROPERTIES);
		try {
			// If the resource is missing, in is null. Both load and close then fail with logged
			// errors and the properties stay empty.
			properties.load(in);
		} catch (Exception e) {
			e.printStackTrace();
			Log4jUtil.error("read properties fail", e);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				Log4jUtil.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * 私有构造器
	 */
	private SystemProperty() {
	}

	/**
	 * 获取properties
	 * 
	 * @return properties对象
	 */
	private static Properties getProperties() {
		return properties;
	}

	/**
	 * 根据key获取value
	 * 
	 * @param key
	 * @return
	 */
	public static String getString(final String key) {
		// Returns null for a key that is not present.
		return getProperties().getProperty(key);
	}
	
	public static boolean getBoolean(final String key) {
		// true only for the value "true" in any letter case. Absent keys and any other text give
		// false.
		return Boolean.valueOf(getProperties().getProperty(key));
	}
}
