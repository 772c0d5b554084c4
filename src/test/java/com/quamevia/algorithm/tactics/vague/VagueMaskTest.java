/*
 * Tests the text tactic, which finds id cards, mobiles and bank cards inside free text and masks
 * each in place. A parent tactic of type 199 holds the child tactics 200, 201 and 202. The
 * expected text is built by masking each embedded value on its own with types 1, 4 and 5, so the
 * text result must equal per-value masking, with the surrounding characters kept.
 */
package com.quamevia.algorithm.tactics.vague;

import static org.junit.Assert.*;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;

public class VagueMaskTest {

	AlgorithmBean bean = new AlgorithmBean("key", "iv", null);

	static BasicTactics sys(int tacticsType) {
		BasicTactics bt = new BasicTactics();
		bt.setType(BasicTactics.TACTICS_SYSTEM);
		bt.setTacticsType(tacticsType);
		return bt;
	}

	Object mask(int tacticsType, String value) {
		return MaskHandleFactory.build(sys(tacticsType), bean).handle(value).getValue();
	}

	@Test
	public void textKeepsAllButTheIdMobileAndBankCardItHolds() {
		BasicTactics text = sys(199);
		text.getChild().add(sys(200));
		text.getChild().add(sys(201));
		text.getChild().add(sys(202));
		// 2001 年出生的 18 位身份证，前 15 位也像一个 15 位身份证
		String id = "110101200105121233", mobile = "13812345678", card = "6222021234567890128";
		MaskResultBean r = MaskHandleFactory.build(text, bean).handle("客户" + id + "，手机" + mobile + "，卡号" + card + "，已核实");
		assertTrue(r.isSuccess());
		assertEquals("客户" + mask(1, id) + "，手机" + mask(4, mobile) + "，卡号" + mask(5, card) + "，已核实", r.getValue());

		IMaskHandle ids = MaskHandleFactory.build(sys(200), bean);
		// Text with no id in it yields an unsuccessful result.
		assertFalse(ids.handle("无证件信息").isSuccess());
		String masked = String.valueOf(ids.handle("证件" + id).getValue());
		assertEquals("证件" + id, ids.reHandle(masked).getValue());

		String id15 = "110105900307123";// 15 位身份证
		MaskResultBean r15 = ids.handle("旧证件" + id15 + "号");
		assertTrue(r15.isSuccess());
		// A standalone 15-digit id is found and masked exactly as type 1 masks it alone, and the
		// character after it stays outside the match.
		assertEquals("旧证件" + mask(1, id15) + "号", r15.getValue());
		assertEquals("旧证件" + id15 + "号", ids.reHandle(r15.getValue()).getValue());
	}
}
