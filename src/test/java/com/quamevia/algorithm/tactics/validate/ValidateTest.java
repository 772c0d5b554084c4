/*
 * Checks that the id card validator keeps format and check digit apart: support needs both, while
 * isIdCard_18 checks format only, as isBankCard does for bank cards. calculateValidateValue and
 * bankCardCheckCode give back the number with its check digit recomputed. Phone numbers need 11
 * digits and a leading 1.
 */
package com.quamevia.algorithm.tactics.validate;

import static org.junit.Assert.*;

import org.junit.Test;

public class ValidateTest {

	@Test
	public void idCardRules() {
		assertTrue(IdCardValidate.support("110105199003071239"));
		assertTrue(IdCardValidate.support("11010519491231002X"));
		assertFalse("wrong check digit", IdCardValidate.support("110105199003071238"));
		assertTrue("format only", IdCardValidate.isIdCard_18("110105199003071238"));
		assertFalse("wrong length", IdCardValidate.support("11010519900307123"));
		assertTrue("15 digits", IdCardValidate.support("110105900307123"));
		assertFalse("bad month", IdCardValidate.isIdCard_18("110105199013071239"));
		// Given the first 17 digits as a StringBuilder, calculateValidateValue returns only the
		// check character, "9". Given a full 18-character String, it returns the whole string with
		// the last character replaced, as the next line shows.
		assertEquals("9", IdCardValidate.calculateValidateValue(new StringBuilder("11010519900307123")));
		assertEquals("110105199003071239", IdCardValidate.calculateValidateValue("110105199003071238"));
	}

	@Test
	public void phoneAndBankcardRules() {
		assertTrue(PhoneNumberValidate.support("13812345678"));
		assertFalse("wrong length", PhoneNumberValidate.support("1381234567"));
		assertFalse("not a mobile", PhoneNumberValidate.support("23812345678"));

		assertTrue(BankcardValidate.support("6222021234567890128"));
		// validate_bank_chek_code=true: 校验位错误不支持，但格式仍是银行卡
		assertFalse("wrong check digit", BankcardValidate.support("6222021234567890127"));
		assertTrue(BankcardValidate.isBankCard("6222021234567890127"));
		assertFalse("wrong length", BankcardValidate.isBankCard("62220212345"));
		// bankCardCheckCode replaces the wrong final 7 with 8, the digit that makes support accept
		// the number above.
		assertEquals("6222021234567890128", BankcardValidate.bankCardCheckCode("6222021234567890127"));
	}
}
