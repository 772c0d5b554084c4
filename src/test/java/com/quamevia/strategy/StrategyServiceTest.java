/*
 * Calls each strategy class's oprate directly, in the shared argument order: a custom-range flag,
 * a type number, start and end positions, a replacement string, key, IV, the value and the mode.
 * The tests check that each strategy keeps the unmasked parts and the character classes, and that
 * the reversible ones decrypt back to the input.
 */
package com.quamevia.strategy;

import static org.junit.Assert.*;

import org.junit.Test;

import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.EncryptOptionBean;

public class StrategyServiceTest {

	/**
	 * The key is "123456" padded with spaces to 16 characters.
	 */
	private static final String KEY = "123456          ";
	private static final String IV = "123456";

	@Test
	public void eachStrategyOprate() {
		// Here start and end count from 0 with an exclusive end: characters 3 to 6 ("1234")
		// collapse into a single "*".
		assertEquals("138*5678", new StrategyReplaceImpl().oprate(true, 2, 3, 7, "*", KEY, IV, "13812345678", FpeMode.ENCRYPT));

		// Each of the first three characters stays in its class (lowercase, uppercase, digit) but
		// changes, and "-x" is left alone.
		String shifted = new StrategyCodeShift().oprate(true, 5, 0, 3, null, KEY, IV, "aQ7-x", FpeMode.ENCRYPT);
		assertTrue(shifted, shifted.matches("[a-z][A-Z]\\d-x"));
		for (int i = 0; i < 3; i++) {
			assertNotEquals(shifted, "aQ7".charAt(i), shifted.charAt(i));
		}

		String aes = new StrategyEncryptImpl(KEY + IV).oprate(true, 1, 3, 7, null, KEY, IV, "13812345678", FpeMode.ENCRYPT);
		// The 24 Base64 characters ending in "==" encode 16 bytes of ciphertext, which stand in
		// place of "1234".
		assertTrue(aes, aes.matches("138[A-Za-z0-9+/]{22}==5678"));
		assertEquals(aes, new StrategyEncryptImpl(KEY + IV).oprate(true, 1, 3, 7, null, KEY, IV, "13812345678", FpeMode.ENCRYPT));
		// The key and IV arguments are the same as above, yet a different constructor string
		// changes the output, so the constructor string decides the result.
		assertNotEquals(aes, new StrategyEncryptImpl("other key").oprate(true, 1, 3, 7, null, KEY, IV, "13812345678", FpeMode.ENCRYPT));

		StrategyMmtaImpl mmta = new StrategyMmtaImpl(new EncryptOptionBean("123456", "123456"));
		String mmtaMasked = mmta.oprate(true, 4, 3, 7, null, KEY, IV, "138Ab34yz78", FpeMode.ENCRYPT);
		assertTrue(mmtaMasked, mmtaMasked.matches("138[A-Z][a-z]\\d\\dyz78") && !mmtaMasked.equals("138Ab34yz78"));
		assertEquals("138Ab34yz78", mmta.oprate(true, 4, 3, 7, null, KEY, IV, mmtaMasked, FpeMode.DECRYPT));
	}

	@Test
	public void fpeThroughNativeLibrary() {
		StrategyFpeImpl fpe = new StrategyFpeImpl();
		// With the flag false and a -1 range, the type alone decides the format: type 5 must keep
		// all 19 characters as digits.
		String card = fpe.oprate(false, 5, -1, -1, null, KEY, IV, "6222021234567890123", FpeMode.ENCRYPT);
		assertTrue(card, card.matches("\\d{19}") && !card.equals("6222021234567890123"));
		assertEquals("6222021234567890123", fpe.oprate(false, 5, -1, -1, null, KEY, IV, card, FpeMode.DECRYPT));

		String mail = fpe.oprate(false, 2, -1, -1, null, KEY, IV, "abc@localhost", FpeMode.ENCRYPT);
		assertTrue(mail, mail.matches("[0-9A-Za-z]{3}@[0-9A-Za-z]{9}") && !mail.equals("abc@localhost"));
		assertEquals("abc@localhost", fpe.oprate(false, 2, -1, -1, null, KEY, IV, mail, FpeMode.DECRYPT));
		// Both phone numbers must keep their first seven digits and decrypt back to the input.
		for (String phone : new String[] {"13800000123", "13800009000"}) {
			String masked = fpe.oprate(false, 4, -1, -1, null, KEY, IV, phone, FpeMode.ENCRYPT);
			assertTrue(masked, masked.matches("1380000\\d{4}") && !masked.equals(phone));
			assertEquals(phone, fpe.oprate(false, 4, -1, -1, null, KEY, IV, masked, FpeMode.DECRYPT));
		}

		// 自定义范围：第2位（从1开始）到第6位
		String custom = fpe.oprate(true, 0, 2, 6, null, KEY, IV, "ab12CD34", FpeMode.ENCRYPT);
		// Unlike the replace strategy, this range counts from 1 and includes the end, so only "a"
		// and "34" are kept.
		assertTrue(custom, custom.matches("a[0-9A-Za-z]{5}34") && !custom.equals("ab12CD34"));
		assertEquals("ab12CD34", fpe.oprate(true, 0, 2, 6, null, KEY, IV, custom, FpeMode.DECRYPT));
	}
}
