/*
 * Round-trips values through btxaMask, in ENCRYPT and then DECRYPT mode, with a fixed key and iv.
 * Each masked value must differ from the input and decrypt back to it. The types used are 1 for an
 * id, 5 for a bank card, 7 for dates with and without dashes and times, 8 for a 16-digit IMEISV
 * and 6 for a name.
 */
package com.quamevia.fpe;

import static org.junit.Assert.*;

import org.junit.Test;

public class MmtaMethodForJavaTest {

	private static final String KEY = "123456          ";
	private static final String IV = "123456";

	private final MmtaMethodForJava mmta = new MmtaMethodForJava(null);

	private String roundTrip(String value, int type) {
		String masked = mmta.btxaMask(false, value, 0, 0, KEY, IV, type, FpeMode.ENCRYPT);
		assertNotEquals(value, masked);
		assertEquals(value, mmta.btxaMask(false, masked, 0, 0, KEY, IV, type, FpeMode.DECRYPT));
		return masked;
	}

	@Test
	public void maskThenDecryptGivesBack() {
		String id = roundTrip("110101199003074514", 1);
		assertTrue(id, mmta.check(1, KEY, IV, id));
		String card = roundTrip("6222021234567890123", 5);
		// Masking the bank card keeps its first six digits and its 19-digit length.
		assertTrue(card, card.matches("622202\\d{13}"));
		roundTrip("2018-09-03", 7);
		roundTrip("3520990017614823", 8); // 16位IMEISV
	}

	@Test
	public void dateDecryptionOnBothSidesOf2000() {
		roundTrip("1995-06-15", 7);
		roundTrip("19950615", 7);
		roundTrip("20180903", 7);
		roundTrip("1995-06-15 08:30:00", 7);
		roundTrip("2018-09-03 08:30:00", 7);
	}

	@Test
	public void laterInstanceStillHasNameLists() {
		// A first instance is constructed and dropped before a second one masks a two-character
		// name. This checks that the later instance still changes both characters and keeps the
		// length.
		new MmtaMethodForJava(null);
		MmtaMethodForJava later = new MmtaMethodForJava(null);
		String name = later.btxaMask(false, "王伟", 0, 0, KEY, IV, 6, FpeMode.ENCRYPT);
		assertEquals(2, name.length());
		assertNotEquals("王", name.substring(0, 1));
		assertNotEquals("伟", name.substring(1));
	}
}
