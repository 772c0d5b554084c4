/*
 * Covers system tactics that MaskHandleFactory builds with type 1. Masking must keep a format and
 * be reversible. Codes must pass their check digits. Fake values must pass their own support
 * check. Restore in debug mode must not throw, and fakes must follow a sample's character classes.
 * maskAndRestore asserts success, a changed value matching a regex, and an exact restore.
 */
package com.quamevia.algorithm.tactics.factory;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.algorithm.tactics.system.NumLetterMaskHandle;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;
import com.quamevia.sdm.db.bean.BasicTactics;

public class MaskHandleFactoryTest {

	static IMaskHandle handle(int tacticsType) {
		return handle(tacticsType, null);
	}

	/**
	 * caseValue takes the second argument, used below as the sample for fake values; the
	 * one-argument overload passes null.
	 */
	static IMaskHandle handle(int tacticsType, Object caseValue) {
		BasicTactics bt = new BasicTactics();
		bt.setType(1);
		bt.setTacticsType(tacticsType);
		bt.setCaseValue(caseValue);
		return MaskHandleFactory.build(bt, new AlgorithmBean("key", "iv", null));
	}

	/** 脱敏后与原值不同、格式不变，还原得到原值 */
	static String maskAndRestore(int tacticsType, String value, String format) {
		IMaskHandle h = handle(tacticsType);
		MaskResultBean masked = h.handle(value);
		assertTrue(tacticsType + " " + value, masked.isSuccess());
		String m = String.valueOf(masked.getValue());
		assertNotEquals(value, m);
		assertTrue(tacticsType + " " + m, m.matches(format));
		assertEquals(value, h.reHandle(m).getValue());
		return m;
	}

	@Test
	public void builtInTypesMaskKeepFormatAndRestore() {
		String id = maskAndRestore(1, "110105199003071239", "\\d{17}[0-9X]");
		assertTrue(id, IdCardValidate.support18(id));
		// Tactic 4 keeps the leading "138" and the 11-digit length.
		maskAndRestore(4, "13812345678", "138\\d{8}");
		maskAndRestore(5, "6222021234567890128", "622202\\d{13}");
		maskAndRestore(7, "2020-05-17", "\\d{4}-\\d{2}-\\d{2}");
		maskAndRestore(2, "zhangsan@example.com", "\\w+@\\w+\\.com");
		// With a dot in the local part, each piece keeps its length: 5 characters, then 3, then a
		// 7-character domain.
		String mail = maskAndRestore(2, "zhang.san@example.com", "\\w{5}\\.\\w{3}@\\w{7}\\.com");
		assertFalse(mail, mail.contains("san") || mail.contains("example"));
		maskAndRestore(9, "-5", "-\\d");
		maskAndRestore(6, "王小明", "[\u4e00-\u9fa5]{3}");
		maskAndRestore(6, "欧阳小明", "[\u4e00-\u9fa5]{4}");
		maskAndRestore(13, "北京百度网讯科技有限公司", "北京[\u4e00-\u9fa5]{8}公司");
		maskAndRestore(13, "上海浦东发展银行股份有限公司", "上海[\u4e00-\u9fa5]{10}公司");
		maskAndRestore(13, "北京市金杜律师事务所", "北京[\u4e00-\u9fa5]{5}事务所");
		maskAndRestore(52, "慢性胃炎", "[\u4e00-\u9fa5]{4}");
		maskAndRestore(43, "http://www.cn/", "http://[0-9a-z]{3}\\.cn/");
		maskAndRestore(43, "https://t.co/t", "https://[0-9a-z]\\.co/t");
		// A host with no dot is not handled, and the result reports failure.
		assertFalse(handle(43).handle("http://localhost/index").isSuccess());

		// 移位后落在 1970 年附近校正结果上的日期
		maskAndRestore(7, "1976-01-01", "\\d{4}-\\d{2}-\\d{2}");

		// bulid makes a fake without any input; the fake must be a valid 18-digit id.
		MaskResultBean fake = handle(1).bulid();
		assertTrue(fake.isSuccess());
		assertTrue(String.valueOf(fake.getValue()), IdCardValidate.isIdCard_18(String.valueOf(fake.getValue())));
	}

	/** 代码校验位按国标计算；非18位代码统一社会信用代码不处理 */
	@Test
	public void codeCheckDigitsFollowTheStandards() {
		// GB 32100：加权和整除31时校验码为0
		assertTrue(handle(46).support("911101082815901300"));
		// GB 11714：18位代码校验其第9-17位的组织机构代码
		assertTrue(handle(11).support("91110108882001821Q"));
		// ISO 7064 MOD 11,10：末位校验码为0
		assertTrue(handle(24).support("110108395486200"));
		// Changing the last digit from 0 to 1 breaks the check digit.
		assertFalse(handle(24).support("110108395486201"));
		// A nine-character code is not 18 long, so tactic 46 refuses to mask it or to restore its
		// hyphenated form.
		assertFalse(handle(46).handle("551385082").isSuccess());
		assertFalse(handle(46).reHandle("55138508-2").isSuccess());
		assertTrue(handle(30).support("国家自然科学基金"));
		assertFalse("不是基金名称", handle(30).support("总经理办公室"));
	}

	/** 生成的假数据能通过本处理类的校验 */
	@Test
	public void builtValuesPassOwnSupport() {
		// Thirty fakes per type, and each must pass the support check of the handle that made it.
		for (int tacticsType : new int[] { 8, 11, 24, 26, 46, 50 }) {
			IMaskHandle h = handle(tacticsType);
			for (int i = 0; i < 30; i++) {
				Object fake = h.bulid().getValue();
				assertTrue(tacticsType + " " + fake, h.support(fake));
			}
		}
	}

	/** 调试模式下还原无结果的处理类（地址）不抛异常 */
	@Test
	public void debugRestoreWithoutResult() throws Exception {
		// debug is a private static field of AlgorithmProperty; the finally block restores it so
		// other tests see the old value.
		Field debug = AlgorithmProperty.class.getDeclaredField("debug");
		debug.setAccessible(true);
		boolean old = debug.getBoolean(null);
		debug.setBoolean(null, true);
		try {
			// Tactic 3 yields no restore result, and reLinkedHandle must return null instead of
			// throwing.
			assertNull(handle(3).reLinkedHandle("北京市朝阳区建国路1号"));
		} finally {
			debug.setBoolean(null, old);
		}
	}

	/** 伪值前两位与样本首字符同类，其后只用样本中出现的字符类 */
	@Test
	public void numLetterFakesFollowTheSample() {
		String[][] samples = { { "1abc", "\\d{2}[0-9a-z]+" }, { "ABC", "[A-Z]+" }, { "AB张三", "[A-Z]{2}[A-Z\u4e00-\u9fa5]+" } };
		for (String[] s : samples) {
			// Three handles per sample: types 44 and 55 from the factory, and a
			// NumLetterMaskHandle built directly with a null bean.
			IMaskHandle[] handles = { handle(44, s[0]), handle(55, s[0]), new NumLetterMaskHandle(null, s[0], 0) };
			for (IMaskHandle h : handles) {
				for (int i = 0; i < 20; i++) {
					String fake = String.valueOf(h.bulid().getValue());
					assertTrue(h.getClass().getSimpleName() + " " + s[0] + " " + fake, fake.matches(s[1]));
				}
			}
		}
	}
}
