package com.quamevia.algorithm.tactics.factory;

import static org.junit.Assert.*;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.algorithm.tactics.system.NumLetterMaskHandle;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;
import com.quamevia.sdm.db.bean.BasicTactics;

public class MaskHandleFactoryTest {

	static IMaskHandle handle(int tacticsType) {
		return handle(tacticsType, null);
	}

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
		maskAndRestore(4, "13812345678", "138\\d{8}");
		maskAndRestore(5, "6222021234567890128", "622202\\d{13}");
		maskAndRestore(7, "2020-05-17", "\\d{4}-\\d{2}-\\d{2}");
		maskAndRestore(2, "zhangsan@example.com", "\\w+@\\w+\\.com");
		String mail = maskAndRestore(2, "zhang.san@example.com", "\\w{5}\\.\\w{3}@\\w{7}\\.com");
		assertFalse(mail, mail.contains("san") || mail.contains("example"));
		maskAndRestore(9, "-5", "-\\d");
		maskAndRestore(6, "王小明", "[\u4e00-\u9fa5]{3}");
		maskAndRestore(6, "欧阳小明", "[\u4e00-\u9fa5]{4}");
		maskAndRestore(13, "北京百度网讯科技有限公司", "北京[\u4e00-\u9fa5]{8}公司");
		maskAndRestore(13, "上海浦东发展银行股份有限公司", "上海[\u4e00-\u9fa5]{10}公司");
		maskAndRestore(52, "慢性胃炎", "[\u4e00-\u9fa5]{4}");

		MaskResultBean fake = handle(1).bulid();
		assertTrue(fake.isSuccess());
		assertTrue(String.valueOf(fake.getValue()), IdCardValidate.isIdCard_18(String.valueOf(fake.getValue())));
	}

	/** 伪值前两位与样本首字符同类，其后只用样本中出现的字符类 */
	@Test
	public void numLetterFakesFollowTheSample() {
		String[][] samples = { { "1abc", "\\d{2}[0-9a-z]+" }, { "ABC", "[A-Z]+" }, { "AB张三", "[A-Z]{2}[A-Z\u4e00-\u9fa5]+" } };
		for (String[] s : samples) {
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
