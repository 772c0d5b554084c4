/*
 * Builds built-in masking handlers through MaskHandleFactory, configured part by part, and checks
 * that each masked value keeps its format and restores exactly. perPart turns a list of per-part
 * statuses into a system-custom BasicTactics. maskAndRestore runs handle and then reHandle, and
 * fails unless handle succeeds and reHandle gives back the input. Cases cover 18- and 15-digit id
 * cards, dates, surnames, area-code phone numbers, bank cards, IMEIs, taxpayer codes and values
 * produced by bulid.
 */
package com.quamevia.algorithm.tactics.system.custom;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.IMEICheckCodeAlgorithm;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.algorithm.tactics.validate.BankcardValidate;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;
import com.quamevia.sdm.db.bean.BasicTactics;

public class PerPartMaskTest {

	// 密钥 "key" 的移位数为 4832：年移 4832%80=32，月移 4832%12=8，日移 4832%28=16
	AlgorithmBean bean = new AlgorithmBean("key", "iv", null);

	/** 内置类型按部分设置算法（maskStatus 每项一个部分，1 为该部分的默认算法，0 不处理，2 MMTA） */
	IMaskHandle perPart(int tacticsType, Integer... maskStatus) {
		BasicTactics bt = new BasicTactics();
		bt.setType(BasicTactics.TACTICS_SYSTEM_CUSTOMER);
		bt.setTacticsType(tacticsType);
		// Arrays.asList keeps the argument order, so the n-th status is matched with the n-th part
		// of the value.
		bt.setMaskStatus(Arrays.asList(maskStatus));
		return MaskHandleFactory.build(bt, bean);
	}

	String maskAndRestore(IMaskHandle h, String value) {
		MaskResultBean r = h.handle(value);
		assertTrue(value, r.isSuccess());
		String masked = String.valueOf(r.getValue());
		// reHandle must give back exactly the input, so every value masked through this helper is
		// also proved reversible.
		assertEquals(value, h.reHandle(masked).getValue());
		return masked;
	}

	@Test
	public void idCardAndDateMaskedPartByPart() {
		// 地区码、出生日期不处理，顺序码 MMTA，校验码重算
		String id = maskAndRestore(perPart(1, 0, 0, 2, 1), "110101200105121233");
		// With statuses 0,0,2,1, the first 14 characters (area code and birth date) stay as given
		// while characters 14 and 15 of the sequence part change. support18 still passes, so the
		// last character was recomputed.
		assertEquals("11010120010512", id.substring(0, 14));
		assertNotEquals("12", id.substring(14, 16));
		assertTrue(id, IdCardValidate.support18(id));
		assertTrue(IdCardValidate.support18(maskAndRestore(perPart(1, 1, 1, 1, 1), "110101200105121233")));
		// 15位：出生日期只占6位，长度不变
		String id15 = maskAndRestore(perPart(1, 1, 1, 1, 1), "110101900512123");
		assertTrue(id15, IdCardValidate.isIdCard_15(id15));
		// bulid produces a value from no input; with every part enabled it must still be a
		// well-formed 18-digit id.
		String fake = String.valueOf(perPart(1, 1, 1, 1, 1).bulid().getValue());
		assertTrue(fake, IdCardValidate.isIdCard_18(fake));

		// 年、月、日各用自己的移位算法
		assertEquals("1983-02-26", maskAndRestore(perPart(7, 1, 1, 1), "2015-06-10"));
		assertEquals("1983-06-26", maskAndRestore(perPart(7, 1, 0, 1), "2015-06-10"));
	}

	/** 1971 年前的年份、与校正结果重合的年份、29~31 日、不在姓氏表中的姓、移到 089 的区号，也都能还原 */
	@Test
	public void partsAtTheEdgesOfTheirShiftsRestore() {
		maskAndRestore(perPart(7, 1, 0, 0), "1965-06-10");
		maskAndRestore(perPart(7, 1, 0, 0), "2040-06-10");
		maskAndRestore(perPart(7, 0, 0, 1), "2015-01-31");
		assertTrue(maskAndRestore(perPart(6, 1, 1), "冼小明").startsWith("冼"));
		maskAndRestore(perPart(15, 1, 0), "057-12345678");
	}

	@Test
	public void bankCardAndImeiCheckCodePartsRecomputedAndRestored() {
		// With all three parts enabled, the number must change yet still pass
		// BankcardValidate.support, so the check digit is recomputed after the other parts are
		// masked.
		String card = maskAndRestore(perPart(5, 1, 1, 1), "6222021234567890128");
		assertNotEquals("6222021234567890128", card);
		assertTrue(card, BankcardValidate.support(card));

		// 第9-14位不处理，校验位仍按第4项重算
		String imei = maskAndRestore(perPart(8, 2, 2, 0, 1), "490154203237518");
		assertEquals("323751", imei.substring(8, 14));
		// IMEICheck passing shows the last digit was recomputed from the masked leading digits,
		// not copied from the input.
		assertTrue(imei, IMEICheckCodeAlgorithm.getInstance().IMEICheck(imei));
	}

	@Test
	public void taxpayerCodeBuiltPassesSupport() {
		// Type 26 with both parts enabled; bulid is called 30 times so that support is checked
		// against more than one generated value.
		IMaskHandle h = perPart(26, 1, 1);
		for (int i = 0; i < 30; i++) {
			Object fake = h.bulid().getValue();
			assertTrue(String.valueOf(fake), h.support(fake));
		}
	}
}
