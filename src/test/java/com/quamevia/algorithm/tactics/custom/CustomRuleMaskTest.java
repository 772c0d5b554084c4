/*
 * Tests custom tactics. Keyword, regex and position-range rules either replace a match with fixed
 * text or encrypt it with MMTA. A regex rule delegates to built-in tactic 1 and can be reversed.
 * In a chain, a rule that finds nothing hands the value on to the next. mask asserts success and
 * returns the text form; assertMmta decrypts with the MmtaAlgorithm singleton and the same bean.
 */
package com.quamevia.algorithm.tactics.custom;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.MaskingKeywordInfo;
import com.quamevia.sdm.db.bean.TacticsLen;
import com.quamevia.sdm.db.bean.TacticsRegInfo;

public class CustomRuleMaskTest {

	AlgorithmBean bean = new AlgorithmBean("key", "iv", null);

	static BasicTactics custom(int tacticsMode) {
		BasicTactics bt = new BasicTactics();
		bt.setType(BasicTactics.TACTICS_CUSTOMER);
		bt.setTacticsMode(tacticsMode);
		return bt;
	}

	/**
	 * Builds one keyword entry; replaceChar is the replacement text for replace rules and is null
	 * for MMTA.
	 */
	static MaskingKeywordInfo word(String word, int tacticsType, String replaceChar) {
		MaskingKeywordInfo kw = new MaskingKeywordInfo();
		kw.setWord(word);
		kw.setTacticsType(tacticsType);
		kw.setReplaceChar(replaceChar);
		return kw;
	}

	/**
	 * Wraps a regex, an action type and replacement text into a custom tactic in regex mode.
	 */
	static BasicTactics reg(String regString, int tacticsType, String replaceChar) {
		TacticsRegInfo info = new TacticsRegInfo();
		info.setRegString(regString);
		info.setTacticsType(tacticsType);
		info.setReplaceChar(replaceChar);
		BasicTactics bt = custom(BasicTactics.TACTICS_MODE_REG);
		bt.setTacticsRegInfo(info);
		return bt;
	}

	static BasicTactics sys(int tacticsType) {
		BasicTactics bt = new BasicTactics();
		bt.setType(BasicTactics.TACTICS_SYSTEM);
		bt.setTacticsType(tacticsType);
		return bt;
	}

	String mask(BasicTactics bt, String value) {
		MaskResultBean r = MaskHandleFactory.build(bt, bean).handle(value);
		assertTrue(value, r.isSuccess());
		return String.valueOf(r.getValue());
	}

	/** MMTA 处理的片段与原文不同，用同一密钥解密得回原文 */
	void assertMmta(String original, String masked) {
		assertNotEquals(original, masked);
		assertEquals(original, MmtaAlgorithm.getInstance().decrypt(masked, bean));
	}

	@Test
	public void keywordRegexAndLengthRulesReplaceAndMmta() {
		BasicTactics keyword = custom(BasicTactics.TACTICS_MODE_KEYWORD);
		keyword.setMaskingKeywordInfo(Arrays.asList(word("机密", BasicTactics.TACTICS_REPLACE, "**"),
				word("A8848", BasicTactics.TACTICS_MMTA, null)));
		// "机密" becomes "**", so the prefix keeps six characters and the MMTA part starts at index
		// 6.
		String k = mask(keyword, "项目机密编号A8848");
		assertTrue(k, k.startsWith("项目**编号"));
		assertMmta("A8848", k.substring(6));

		// The run matching \d{4}-\d{4} is replaced, and the spaces and surrounding characters
		// stay.
		assertEquals("合同 ****-**** 已签", mask(reg("\\d{4}-\\d{4}", BasicTactics.TACTICS_REPLACE, "****-****"), "合同 2021-0815 已签"));
		String r = mask(reg("[A-Z]\\d{4}", BasicTactics.TACTICS_MMTA, null), "车次G1234到站");
		assertTrue(r, r.startsWith("车次") && r.endsWith("到站"));
		// The MMTA output here is exactly five characters long, since substring(2, 7) must decrypt
		// to the five-character match.
		assertMmta("G1234", r.substring(2, 7));

		BasicTactics length = custom(BasicTactics.TACTICS_MODE_LEN);
		// Positions are 1-based and inclusive: 1 to 3 covers "138" and 8 to 11 covers "5678" of
		// "13812345678".
		TacticsLen head = new TacticsLen(1, 3, BasicTactics.TACTICS_REPLACE);
		head.setReplaceChar("***");
		length.setTacticsLens(Arrays.asList(head, new TacticsLen(8, 11, BasicTactics.TACTICS_MMTA)));
		String l = mask(length, "13812345678");
		assertTrue(l, l.startsWith("***1234"));
		assertMmta("5678", l.substring(7));
		// A seven-character value still gets the head rule; range 8 to 11 lies past its end and is
		// skipped.
		assertEquals("***1234", mask(length, "1381234"));// 超出值长度的区间不处理
	}

	@Test
	public void regexRuleNamingIdCardMasksIdsInTextAndRestores() {
		// Regex, type and replacement are left empty; setSysTac with setSysTacType(1) makes the
		// rule use built-in tactic 1 instead.
		BasicTactics bt = reg(null, 0, null);
		bt.getTacticsRegInfo().setSysTac(true);
		bt.getTacticsRegInfo().setSysTacType(1);
		IMaskHandle h = MaskHandleFactory.build(bt, bean);
		String text = "身份证号：110101200105121233，已登记";
		String masked = String.valueOf(h.handle(text).getValue());
		// The masked id occupies characters 5 to 22: the prefix before it is five characters long
		// and the id keeps its 18.
		String id = masked.substring(5, 23);
		assertEquals(MaskHandleFactory.build(sys(1), bean).handle("110101200105121233").getValue(), id);
		assertEquals("身份证号：" + id + "，已登记", masked);
		assertEquals(text, h.reHandle(masked).getValue());

		// The same rule must also find a 15-digit number, mask it with tactic 1 and restore it.
		String old = "旧证号：110105900307123，已登记";// 15 位身份证
		String masked15 = String.valueOf(h.handle(old).getValue());
		assertEquals("旧证号：" + MaskHandleFactory.build(sys(1), bean).handle("110105900307123").getValue() + "，已登记", masked15);
		assertEquals(old, h.reHandle(masked15).getValue());
	}

	@Test
	public void ruleThatFindsNothingPassesValueToNextRuleInChain() {
		BasicTactics keyword = custom(BasicTactics.TACTICS_MODE_KEYWORD);
		keyword.setMaskingKeywordInfo(Arrays.asList(word("机密", BasicTactics.TACTICS_REPLACE, "**")));
		BasicTactics length = custom(BasicTactics.TACTICS_MODE_LEN);
		TacticsLen head = new TacticsLen(1, 2, BasicTactics.TACTICS_REPLACE);
		head.setReplaceChar("##");
		length.setTacticsLens(Arrays.asList(head));
		// Built from a list, giving a chain that linkedHandle runs in list order.
		IMaskHandle chain = MaskHandleFactory.build(Arrays.asList(keyword, length), bean);
		assertEquals("**文件", chain.linkedHandle("机密文件").getValue());
		// "普通文件" contains no keyword, so the length rule replaces its first two characters.
		assertEquals("##文件", chain.linkedHandle("普通文件").getValue());
	}
}
