/*
 * Tests column relations kept by MaskAlgorithm.build. With keepColumnRelation on, the masked
 * id-card and province columns agree on the province, whichever column comes first. With it off,
 * the province is masked on its own. maskRow drives linkedHandle over the row one column at a
 * time.
 */
package com.quamevia.algorithm.service;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.quamevia.algorithm.resource.AreaCascadeInfo;
import com.quamevia.algorithm.resource.IDCardSheng;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsTables;

public class MaskAlgorithmTest {

	/**
	 * An 18-character id; its first two characters are compared with a province code after
	 * masking.
	 */
	static final String ID = "110105199003071239";

	/** 一列，挂内置策略 tacticsTypes（按顺序成链） */
	static TacticsColumn column(String name, int index, int... tacticsTypes) {
		TacticsColumn tc = new TacticsColumn(name, index);
		for (int t : tacticsTypes) {
			BasicTactics bt = new BasicTactics();
			bt.setType(BasicTactics.TACTICS_SYSTEM);
			bt.setTacticsType(t);
			tc.getTactics().add(bt);
		}
		return tc;
	}

	static Map<Integer, IMaskHandle> build(boolean keepColumnRelation, TacticsColumn... columns) {
		TacticsTables table = new TacticsTables("person", Arrays.asList(columns));
		table.setKeepColumnRelation(keepColumnRelation);
		return MaskAlgorithm.build(table, new EncryptOptionBean("k1", "iv"));
	}

	/** 按列序脱敏一行，脱敏值写回行中，后面的关联列取到的是前面列的脱敏值 */
	static List<Object> maskRow(Map<Integer, IMaskHandle> handles, Object... values) {
		List<Object> row = new ArrayList<>(Arrays.asList(values));
		// Indexes are 1-based, matching the map keys and the TacticsColumn indexes; each index in
		// the row needs a handle, or get() returns null.
		for (int i = 1; i <= row.size(); i++) {
			row.set(i - 1, handles.get(i).linkedHandle(i, row).getValue());
		}
		return row;
	}

	/** 身份证列在前、省份列在后，脱敏后的省份与脱敏后身份证的省份代码一致 */
	@Test
	public void keepColumnRelationProvinceFollowsMaskedIdCard() {
		List<Object> row = maskRow(build(true, column("id_card", 1, 1), column("province", 2, 37)), ID, "北京市");
		String id = (String) row.get(0);
		String province = (String) row.get(1);
		assertNotEquals(ID, id);
		assertTrue(province, AreaCascadeInfo.containsProvice(province));
		// The first two characters of the masked id must equal the code IDCardSheng gives for the
		// masked province.
		assertEquals(province, id.substring(0, 2), IDCardSheng.addressShengToIdCard(province));
	}

	/** 省份列在前时身份证随省份；不保持关联时省份按自身移位，与身份证无关 */
	@Test
	public void relationFollowsColumnOrderAndOnlyWhenKept() {
		List<Object> row = maskRow(build(true, column("province", 1, 37), column("id_card", 2, 1)), "北京市", ID);
		String province = (String) row.get(0);
		String id = (String) row.get(1);
		assertNotEquals("北京市", province);
		assertEquals(IDCardSheng.addressShengToIdCard(province), id.substring(0, 2));

		Map<Integer, IMaskHandle> handles = build(false, column("id_card", 1, 1), column("province", 2, 37));
		row = maskRow(handles, ID, "北京市");
		// Without the relation, the masked province equals what the province handle produces from
		// the original value alone.
		assertEquals(handles.get(2).handle("北京市").getValue(), row.get(1));
		// It must also differ from the province that the masked id's first two characters map to.
		assertNotEquals(IDCardSheng.idCardShengToAddress(((String) row.get(0)).substring(0, 2)), row.get(1));
	}
}
