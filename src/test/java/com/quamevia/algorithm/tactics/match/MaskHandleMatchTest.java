/*
 * MaskHandleMatch.check should accept each sample value only under its own type code: 1 for the
 * 18-digit id, 4 for the mobile and 2 for the email. It should reject the value under the other
 * two codes.
 */
package com.quamevia.algorithm.tactics.match;

import static org.junit.Assert.*;

import org.junit.Test;

public class MaskHandleMatchTest {

	@Test
	public void checkTellsIdCardMobileAndEmailApart() throws Exception {
		String id = "110105199003071239", mobile = "13812345678", email = "zhangsan@example.com";
		assertTrue(MaskHandleMatch.check(id, 1));
		assertTrue(MaskHandleMatch.check(mobile, 4));
		assertTrue(MaskHandleMatch.check(email, 2));

		assertFalse(MaskHandleMatch.check(mobile, 1));
		assertFalse(MaskHandleMatch.check(email, 1));
		assertFalse(MaskHandleMatch.check(id, 4));
		assertFalse(MaskHandleMatch.check(email, 4));
		assertFalse(MaskHandleMatch.check(id, 2));
		assertFalse(MaskHandleMatch.check(mobile, 2));

		// Plain Chinese text, a lone space and null must give false under every one of the three
		// codes, so check must return false on null rather than throw.
		for (int type : new int[] { 1, 2, 4 }) {
			assertFalse(MaskHandleMatch.check("今天天气不错", type));
			assertFalse(MaskHandleMatch.check(" ", type));
			assertFalse(MaskHandleMatch.check(null, type));
		}
	}
}
