/*
 * Exercises DDMMaskAlgorithm's process and unProcess over single-tactic lists, and
 * DDMMaskAlgorithmUtil over handle chains from MaskAlgorithm.build. Values of several Java types
 * must be masked and restored without changing type. Values that no tactic supports must pass
 * through unchanged. A URL whose masked form is not a URL must throw IllegalArgumentException.
 * Chains must be built only for columns that have tactics, linked in tactic order.
 */
package com.quamevia.algorithm.service;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsTables;

public class DDMMaskAlgorithmTest {

	/**
	 * Wraps one tactic in a singleton list; maskStatus comes from the varargs, so tactics(1, 9)
	 * gives an empty status list.
	 */
	static List<BasicTactics> tactics(int type, int tacticsType, Integer... maskStatus) {
		BasicTactics bt = new BasicTactics();
		bt.setType(type);
		bt.setTacticsType(tacticsType);
		bt.setMaskStatus(Arrays.asList(maskStatus));
		return Collections.singletonList(bt);
	}

	/** 脱敏后与原值不同、类型不变，还原得到原值 */
	static Object maskAndRestore(DDMMaskAlgorithm ddm, List<BasicTactics> list, Object v) {
		Object masked = ddm.process(list, v);
		assertNotEquals(v, masked);
		// Compares classes, so an Integer must come back as an Integer and a Date as a Date.
		assertEquals(v.getClass(), masked.getClass());
		assertEquals(v, ddm.unProcess(list, masked));
		return masked;
	}

	/** 按用户的 DDMMaskAlgorithm 脱敏再还原（字符串走内置自定义 type 2，整数、日期走内置 type 1） */
	@Test
	public void processThenUnProcessGivesBackValue() {
		DDMMaskAlgorithm ddm = DDMMaskAlgorithm.build(new EncryptOptionBean("key", "iv"));
		maskAndRestore(ddm, tactics(2, 4, 1, 1, 1), "13812345678");
		maskAndRestore(ddm, tactics(1, 9), 12345);
		maskAndRestore(ddm, tactics(1, 7), Date.valueOf("2020-05-17"));
	}

	/** 无策略支持的值原样返回且类型不变；开启标识码（origin）时 44、55、200 等类型也可用 */
	@Test
	public void unsupportedValuesComeBackUnchangedAndOriginHasAllTypes() throws Exception {
		EncryptOptionBean eob = new EncryptOptionBean("key", "iv");
		eob.setIdentifiCode(true);
		eob.setGovermentCode("12");
		DDMMaskAlgorithm ddm = DDMMaskAlgorithm.build(eob);
		List<BasicTactics> idCard = tactics(1, 1);
		// A long, short, float, double, BigDecimal, boolean and URL each go through tactics type 1
		// and must come back equal in both directions.
		for (Object v : new Object[] { 12345L, (short) 7, 1.5f, 2.5d, new BigDecimal("3.14"), true, new URL("http://example.com/a") }) {
			assertEquals(v, ddm.process(idCard, v));
			assertEquals(v, ddm.unProcess(idCard, v));
		}
		maskAndRestore(ddm, tactics(1, 44), "abc123");
		String vague = (String) maskAndRestore(ddm, tactics(1, 200), "身份证110105199003071239号");
		// Only the embedded 18-character number changes; the text around it stays, and the number
		// still has 17 digits followed by a digit or X.
		assertTrue(vague, vague.matches("身份证\\d{17}[0-9X]号"));
		// Type 55 is only checked to change the value; it is not restored here.
		assertNotEquals("abc", ddm.process(tactics(1, 55), "abc"));
	}

	/** 脱敏结果不是合法 URL 时抛 IllegalArgumentException，不把原 URL 当作脱敏结果返回 */
	@Test
	public void urlMaskedToNonUrlThrows() throws Exception {
		URL url = new URL("http://example.com/a");
		List<BasicTactics> sm4 = tactics(1, 40);
		DDMMaskAlgorithm ddm = DDMMaskAlgorithm.build(new EncryptOptionBean("key", "iv"));
		// Checked twice: through DDMMaskAlgorithm with a tactic list, and through
		// DDMMaskAlgorithmUtil with a chain built directly by MaskHandleFactory.
		assertThrows(IllegalArgumentException.class, () -> ddm.process(sm4, url));
		IMaskHandle chain = MaskHandleFactory.build(sm4.get(0), new AlgorithmBean("key", "iv", null));
		assertThrows(IllegalArgumentException.class, () -> DDMMaskAlgorithmUtil.getInstance().process(chain, url));
	}

	/** MaskAlgorithm.build 每列一条处理链（无策略的列没有），DDMMaskAlgorithmUtil 沿链处理并保持值的类型 */
	@Test
	public void maskAlgorithmBuildsOneChainPerColumn() {
		// Column id_card at index 1 has tactics 1 then 9, memo at index 2 has none, and birthday
		// at index 3 has 7.
		TacticsTables table = new TacticsTables("t", Arrays.asList(
				MaskAlgorithmTest.column("id_card", 1, 1, 9), MaskAlgorithmTest.column("memo", 2), MaskAlgorithmTest.column("birthday", 3, 7)));
		Map<Integer, IMaskHandle> handles = MaskAlgorithm.build(table, new EncryptOptionBean("key", "iv"));
		// Keys are column indexes; index 2 is absent because memo has no tactics.
		assertEquals(new HashSet<>(Arrays.asList(1, 3)), handles.keySet());
		IMaskHandle chain = handles.get(1);
		assertEquals(1, chain.getType());
		// getMaskHandle follows the link to the next tactic: 1 leads to 9, and 9 ends the chain.
		assertEquals(9, chain.getMaskHandle().getType());
		assertNull(chain.getMaskHandle().getMaskHandle());
		assertNull(handles.get(3).getMaskHandle());

		DDMMaskAlgorithmUtil util = DDMMaskAlgorithmUtil.getInstance();
		String id = util.process(chain, MaskAlgorithmTest.ID);
		assertNotEquals(MaskAlgorithmTest.ID, id);
		assertEquals(MaskAlgorithmTest.ID, util.unProcess(chain, id));
		// Passed as Object; the chain must still return an Integer and restore 12345.
		Object money = util.process(chain, (Object) 12345);
		assertTrue(money instanceof Integer);
		assertNotEquals(12345, money);
		assertEquals(12345, util.unProcess(chain, money));
		// A Boolean that no tactic in the chain supports comes back unchanged.
		assertEquals(Boolean.TRUE, util.process(chain, (Object) Boolean.TRUE));
	}
}
