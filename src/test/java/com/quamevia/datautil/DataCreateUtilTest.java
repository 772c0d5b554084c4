/*
 * Checks the DataCreateUtil generators: an id built from one of the given region codes with a
 * valid check digit, a 2-4 character name, an address with a city, district or county and a
 * number, and a 9-character email on one of three domains.
 */
package com.quamevia.datautil;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.quamevia.algorithm.tactics.validate.IdCardValidate;

public class DataCreateUtilTest {

	@Test
	public void createsTestData() {
		String id = DataCreateUtil.IdCardCreate(Arrays.asList("110101", "440305"));
		assertTrue(id, id.matches("(110101|440305)\\d{11}[0-9X]"));
		// Recomputing the check digit must leave the generated id unchanged.
		assertEquals("check digit", IdCardValidate.calculateValidateValue(id), id);

		String name = DataCreateUtil.nameCreate();
		assertTrue(name, name.length() >= 2 && name.length() <= 4);
		assertTrue(DataCreateUtil.addressCreate().matches(".+[市区县].+号.*"));
		assertTrue(DataCreateUtil.emailCreate().matches(".{9}@(qq|163|fox)\\.com"));
	}
}
