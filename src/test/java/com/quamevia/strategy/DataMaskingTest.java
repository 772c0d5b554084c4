/*
 * Tests DataMasking.process end to end. The builders assemble a TacticsColumn from a value, its
 * JDBC column type, a database type and a list of BasicTactics, and process runs it with a fixed
 * key and an FpeMode. Built-in tactics must round-trip between ENCRYPT and DECRYPT, and custom
 * tactics (length ranges and keywords) must mask only their part. Database type 2, which the test
 * names call Mongo, must give the same results as type 0. The last test sets DataMasking's static
 * prois and encryptOption, which stay set for any later caller in the same JVM.
 */
package com.quamevia.strategy;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.MaskingKeywordInfo;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsLen;

public class DataMaskingTest {

	/**
	 * Each test gets a fresh, empty root folder, so the source-file test can expect exactly one
	 * task directory in it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Type 1 selects a built-in tactic, and tacticsType is passed through unchanged; each test
	 * pairs the number with a matching sample value.
	 */
	private static BasicTactics builtIn(int fpeDataType) {
		BasicTactics t = new BasicTactics();
		t.setType(1);
		t.setTacticsType(fpeDataType);
		return t;
	}

	/**
	 * Type 0 with tacticsMode 1 is a keyword tactic with one word; the expected results show the
	 * number picks the replacement, e.g. 2 turns "world" into "*" and 4 turns "abc123" into three
	 * letters and three digits.
	 */
	static BasicTactics keyword(String word, int tacticsType) {
		MaskingKeywordInfo k = new MaskingKeywordInfo();
		k.setWord(word);
		k.setTacticsType(tacticsType);
		BasicTactics t = new BasicTactics();
		t.setType(0);
		t.setTacticsMode(1);
		t.setMaskingKeywordInfo(Arrays.asList(k));
		return t;
	}

	/** 按长度替换：每三项为 起始位、结束位、替换串 */
	private static BasicTactics byLength(Object... ranges) {
		List<TacticsLen> lens = new ArrayList<TacticsLen>();
		for (int i = 0; i < ranges.length; i += 3) {
			// The arguments must come as Integer, Integer, String triples, or the casts fail; the
			// third constructor argument is always 2. For byLength(4, 7, "****"), positions 4 to 7
			// counted from 1 ("1234" in "13812345678") become "****", giving "138****5678".
			TacticsLen len = new TacticsLen((Integer) ranges[i], (Integer) ranges[i + 1], 2);
			len.setReplaceChar((String) ranges[i + 2]);
			lens.add(len);
		}
		BasicTactics t = new BasicTactics();
		t.setType(0);
		t.setTacticsMode(3);
		t.setTacticsLens(lens);
		return t;
	}

	/**
	 * The tactics are copied into a new ArrayList, so the column holds a resizable list rather
	 * than the fixed-size Arrays.asList view.
	 */
	private static TacticsColumn column(Object value, int columnType, int databaseType, BasicTactics... tactics) {
		TacticsColumn c = new TacticsColumn();
		c.setTransValue(value);
		c.setColumnType(columnType);
		c.setDatabaseType(databaseType);
		c.setTactics(new ArrayList<BasicTactics>(Arrays.asList(tactics)));
		return c;
	}

	/**
	 * Every call uses the same "123456" key pair, so a value masked in one call can be restored by
	 * a DECRYPT call with the same tactic.
	 */
	private static Object process(TacticsColumn c, FpeMode mode) {
		return DataMasking.process(c, new EncryptOptionBean("123456", "123456"), mode);
	}

	@Test
	public void phoneMaskedAndRestored() {
		TacticsColumn c = column("13812345678", Types.VARCHAR, 0, builtIn(4));
		String masked = (String) process(c, FpeMode.ENCRYPT);
		assertTrue(c.isMasked());
		// The phone tactic keeps the first seven digits and changes only the last four, so the
		// result is still eleven digits.
		assertEquals("1381234", masked.substring(0, 7));
		assertTrue(masked.matches("\\d{11}") && !masked.equals("13812345678"));

		assertEquals("13812345678", process(column(masked, Types.VARCHAR, 0, builtIn(4)), FpeMode.DECRYPT));

		// The landline tactic keeps the area code, the dash and the next four digits, and changes
		// only the last four.
		String call = (String) process(column("028-85123456", Types.VARCHAR, 0, builtIn(15)), FpeMode.ENCRYPT);
		assertTrue(call, call.matches("028-8512\\d{4}") && !call.equals("028-85123456"));
		assertEquals("028-85123456", process(column(call, Types.VARCHAR, 0, builtIn(15)), FpeMode.DECRYPT));
	}

	@Test
	public void customRulesMaskTheirPart() {
		assertEquals("138****5678", process(column("13812345678", Types.VARCHAR, 0, byLength(4, 7, "****")), FpeMode.ENCRYPT));

		String masked = (String) process(column("账号abc123结束", Types.VARCHAR, 0, keyword("abc123", 4)), FpeMode.ENCRYPT);
		assertTrue(masked, masked.matches("账号[a-z]{3}\\d{3}结束") && !masked.contains("abc123"));
		// "$5" contains a regex special character; the expected "price *" shows the keyword is
		// matched as literal text.
		assertEquals("price *", process(column("price $5", Types.VARCHAR, 0, keyword("$5", 2)), FpeMode.ENCRYPT));
	}

	@Test
	public void mongoAppliesEveryRangeAndDefaultKey() {
		// Both ranges are applied: positions 4–5 ("12") and 8–9 ("56") each become "**".
		assertEquals("138**34**78", process(column("13812345678", Types.VARCHAR, 2, byLength(4, 5, "**", 8, 9, "**")), FpeMode.ENCRYPT));
		// 未给密钥时与其它库一样用默认密钥
		Object phone = DataMasking.process(column("13812345678", Types.VARCHAR, 2, builtIn(4)), new EncryptOptionBean(), FpeMode.ENCRYPT);
		// The no-argument bean on type 2 must give exactly what the explicit "123456" bean gives
		// on type 0.
		assertEquals(process(column("13812345678", Types.VARCHAR, 0, builtIn(4)), FpeMode.ENCRYPT), phone);
	}

	@Test
	public void valueBackInItsColumnType() {
		// The result must still be an Integer with its first two digits kept, so process converts
		// the masked text back to the column's Java type.
		Object masked = process(column(610041, Types.INTEGER, 0, builtIn(12)), FpeMode.ENCRYPT);
		assertTrue(masked instanceof Integer);
		assertNotEquals(610041, masked);
		assertTrue(String.valueOf(masked).startsWith("61"));

		// The keyword "20" can only match the text "10:20:30", yet the result must be a Time, so
		// the masked text is parsed back into Time.
		Object time = process(column(Time.valueOf("10:20:30"), Types.TIME, 0, keyword("20", 4)), FpeMode.ENCRYPT);
		assertTrue(time instanceof Time);
		assertNotEquals(Time.valueOf("10:20:30"), time);
	}

	@Test
	public void mongoKeepsUnmatchedValueAndTriesNextTactic() {
		TacticsColumn c = column("hello world", Types.VARCHAR, 2, keyword("abc", 2));
		assertEquals("hello world", process(c, FpeMode.ENCRYPT));
		assertFalse(c.isMasked());

		// The first keyword does not match, so the value passes on to the second tactic, which
		// masks "world".
		assertEquals("hello *", process(column("hello world", Types.VARCHAR, 2, keyword("abc", 2), keyword("world", 2)), FpeMode.ENCRYPT));
	}

	@Test
	public void tryOutCopyReturnsMaskedText() {
		EncryptOptionBean bean = new EncryptOptionBean("123456", "123456");
		// A separate class with the same process signature must give the same results as
		// DataMasking for database type 0.
		assertEquals("hello *", com.quamevia.fpe.test.DataMasking.process(column("hello world", Types.VARCHAR, 0, keyword("world", 2)), bean, FpeMode.ENCRYPT));
		assertEquals("138****5678", com.quamevia.fpe.test.DataMasking.process(column("13812345678", Types.VARCHAR, 0, byLength(4, 7, "****")), bean, FpeMode.ENCRYPT));
	}

	@Test
	public void checkTellsFormats() throws Exception {
		// The second argument selects the format: 7 is checked with a date, and 1 with two
		// 18-character ID numbers.
		assertTrue(DataMasking.check("2018-09-03", 7));
		assertTrue(DataMasking.check("110101199003074514", 1));
		assertTrue(DataMasking.check("110105202003071233", 1));
		assertFalse(DataMasking.check("hello", 7));
		assertFalse(DataMasking.check("hello", 1));
	}

	@Test
	public void maskedIdCardWrittenToSourceFile() throws Exception {
		File dir = tmp.getRoot();
		// openSourceFileStream reads the Sourcefile property from this stream; the value ends in
		// "/" so file names can be appended to it.
		DataMasking.prois = new ByteArrayInputStream(("Sourcefile=" + dir.getPath() + "/").getBytes(StandardCharsets.UTF_8));
		DataMasking.encryptOption = null; // 类保留第一个调用者的选项，这里重新取本 bean 的 identifiCode
		EncryptOptionBean bean = new EncryptOptionBean("123456", "123456");
		bean.setIdentifiCode(true);
		bean.setTaskId("7");
		bean.setTaskStartTime("2018-09-03 10:00:00");

		// The stream has to be opened before process writes the masked value and closed
		// afterwards, before the file is read back.
		assertTrue(DataMasking.openSourceFileStream(bean));
		Object masked = DataMasking.process(column("110101199003074514", Types.VARCHAR, 0, builtIn(1)), bean, FpeMode.ENCRYPT);
		assertTrue(DataMasking.closeSourceFileStream());

		assertNotEquals("110101199003074514", masked);
		File[] taskDirs = dir.listFiles();
		assertEquals(1, taskDirs.length);
		assertTrue(taskDirs[0].getName().startsWith("task_7-"));
		List<String> lines = Files.readAllLines(new File(taskDirs[0], "sourceFile.txt").toPath());
		// The file must hold exactly one line, the masked value, inside a directory named "task_"
		// plus the task id and a dash.
		assertEquals(Arrays.asList(masked), lines);
	}
}
