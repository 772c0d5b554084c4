/*
 * Exercises DDMasking.process with single-tactic lists: length ranges, built-in types, keywords
 * and plugins, using the key and iv given to EncryptOptionBean. Results must come back in the
 * value's own Java type (String, Integer, URL, Boolean, Time). A value that no tactic changes
 * comes back equal to the input. Failures surface as exceptions instead of returning the input:
 * IllegalArgumentException for the URL case and IllegalStateException for a plugin class that
 * cannot be loaded.
 */
package com.quamevia.strategy;

import static org.junit.Assert.*;

import java.net.URL;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bt.zealy.btxa_plugin.Plugin;
import org.bt.zealy.btxa_plugin.PluginManager;
import org.bt.zealy.btxa_plugin.PluginService;
import org.junit.Test;

import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsLen;

public class DDMaskingTest {

	private final DDMasking masking = new DDMasking(new EncryptOptionBean("123456", "123456"));

	private static List<BasicTactics> lengthRule(int start, int end) {
		TacticsLen len = new TacticsLen(start, end, 2);
		BasicTactics t = new BasicTactics();
		t.setType(0);
		t.setTacticsMode(3);
		t.setTacticsLens(Arrays.asList(len));
		return Arrays.asList(t);
	}

	private static List<BasicTactics> builtIn(int fpeDataType) {
		BasicTactics t = new BasicTactics();
		t.setType(1);
		t.setTacticsType(fpeDataType);
		return Arrays.asList(t);
	}

	@Test
	public void processByLengthAndBuiltInRule() {
		// Start 4 and end 7 on 13812345678 turn the 1-based characters 4 to 7, "1234", into one
		// star, keeping 138 before and 5678 after.
		assertEquals("138*5678", masking.process(lengthRule(4, 7), (Object) "13812345678"));

		Object phone = masking.process(builtIn(4), (Object) "13812345678");
		assertTrue(phone instanceof String);
		// The built-in mobile type keeps the first seven digits and changes the last four.
		assertTrue(((String) phone).matches("1381234\\d{4}") && !phone.equals("13812345678"));

		// 610041 is passed as an Integer; the result stays an Integer but differs from it.
		Object postCode = masking.process(builtIn(12), (Object) 610041);
		assertTrue(postCode instanceof Integer);
		assertNotEquals(610041, postCode);
	}

	private static List<BasicTactics> keyword(String word, int tacticsType) {
		return Arrays.asList(DataMaskingTest.keyword(word, tacticsType));
	}

	@Test
	public void changedValueComesBackInItsType() throws Exception {
		// The keyword "example" with type 2 becomes one star, and the result is rebuilt as a URL.
		assertEquals(new URL("http://*.com/a?id=1"), masking.process(keyword("example", 2), (Object) new URL("http://example.com/a?id=1")));
		// Masking the text "true" of a Boolean gives back Boolean false.
		assertEquals(false, masking.process(keyword("true", 2), (Object) true));
		Object time = masking.process(keyword("20", 4), (Object) Time.valueOf("10:20:30"));
		assertTrue(time instanceof Time);
		assertNotEquals(Time.valueOf("10:20:30"), time);
	}

	@Test
	public void valueNoRuleChangesComesBackAsItWas() {
		// None of these values is a mobile number, so each comes back equal to the input and in
		// its type, including a Character.
		assertEquals("hello", masking.process(builtIn(4), (Object) "hello"));
		assertEquals(12345, masking.process(builtIn(4), (Object) 12345));
		assertEquals('x', masking.process(builtIn(4), (Object) 'x'));
	}

	@Test
	public void keywordIsPlainText() {
		// The keyword "$5" is matched literally, not as a pattern, and is replaced by one star.
		assertEquals("price *", masking.process(keyword("$5", 2), (Object) "price $5"));
	}

	public static class NumberPlugin implements PluginService {
		public Object maskPlugin(Object value) {
			// Returns an Integer whatever the input, so the test can check that a plugin's number
			// comes back as a number.
			return 42;
		}
	}

	private List<BasicTactics> plugin(String className) throws Exception {
		// Replaces this instance's manager on each call, so every plugin test starts from an empty
		// plugin list.
		masking.plManager = new PluginManager(new ArrayList<Plugin>()); // 插件类从测试类路径加载
		Plugin plugin = new Plugin();
		plugin.setClassName(className);
		BasicTactics t = new BasicTactics();
		t.setType(0);
		// Mode 4 with a Plugin set makes process run the PluginService class named by className.
		t.setTacticsMode(4);
		t.setPulgin(plugin);
		return Arrays.asList(t);
	}

	@Test
	public void pluginNumberComesBackInItsType() throws Exception {
		assertEquals(42, masking.process(plugin(NumberPlugin.class.getName()), (Object) 12345));
	}

	@Test
	public void failedMaskingThrowsInsteadOfOriginal() throws Exception {
		// The empty catch blocks are the passing path; reaching fail means a value came back
		// instead of an exception.
		try {
			masking.process(keyword("http", 2), (Object) new URL("http://example.com/a"));
			fail("URL");
		} catch (IllegalArgumentException e) {
		}
		try {
			masking.process(plugin("demo.NoSuchPlugin"), (Object) "13812345678");
			fail("plugin");
		} catch (IllegalStateException e) {
		}
	}
}
