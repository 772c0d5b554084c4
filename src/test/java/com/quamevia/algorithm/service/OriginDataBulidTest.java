/*
 * Checks that OriginDataBulid.bulidRow yields one value per table column. Each value comes from
 * the column's default, from its tactics, from its type and size, or is null. Columns are built
 * with the eight-argument TacticsColumn constructor plus optional system tactics.
 */
package com.quamevia.algorithm.service;

import static org.junit.Assert.*;

import java.sql.Types;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;

import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsTables;

public class OriginDataBulidTest {

	static TacticsColumn column(String name, int index, int columnType, int size, boolean allowNull, String defaultVal, int... tacticsTypes) {
		// The arguments are name, size, an empty string, 0, index, SQL type, 1 and default value,
		// in that order.
		TacticsColumn tc = new TacticsColumn(name, size, "", 0, index, columnType, 1, defaultVal);
		tc.setAllowNull(allowNull);
		for (int t : tacticsTypes) {
			BasicTactics bt = new BasicTactics();
			bt.setType(BasicTactics.TACTICS_SYSTEM);
			bt.setTacticsType(t);
			tc.getTactics().add(bt);
		}
		return tc;
	}

	/** 默认值、按脱敏类型造数、VARCHAR 截到列长、非空整数与日期随机生成，可空整数留空 */
	@Test
	public void bulidRowFillsEveryColumn() {
		TacticsColumn birthday = column("birthday", 6, Types.DATE, 0, false, null);
		TacticsTables table = new TacticsTables("person", Arrays.asList(
				column("status", 1, Types.VARCHAR, 10, true, "N/A"),
				column("id_card", 2, Types.VARCHAR, 18, true, null, 1),
				column("area", 3, Types.VARCHAR, 6, true, null, 1),
				column("remark", 4, Types.VARCHAR, 5, true, null),
				column("age", 5, Types.INTEGER, 10, false, null),
				birthday,
				column("score", 7, Types.INTEGER, 10, true, null)));
		Map<Integer, IMaskHandle> handles = MaskAlgorithm.build(table, new EncryptOptionBean("key", "iv"));
		Object[] row = OriginDataBulid.getInstance().bulidRow(table, handles);
		// Seven columns give seven values, in column index order.
		assertEquals(7, row.length);
		assertEquals("N/A", row[0]);
		// Column 2 has tactics type 1 and length 18, so it receives a full 18-character id.
		assertTrue(String.valueOf(row[1]), String.valueOf(row[1]).matches("\\d{17}[\\dX]"));
		// Column 3 has the same tactic but length 6, so only six digits remain.
		assertTrue(String.valueOf(row[2]), String.valueOf(row[2]).matches("\\d{6}"));
		String remark = String.valueOf(row[3]);
		assertTrue(remark, !remark.isEmpty() && remark.length() <= 5);
		assertTrue(String.valueOf(row[4]), String.valueOf(row[4]).matches("\\d+"));
		assertTrue(String.valueOf(row[5]), row[5] instanceof Calendar);
		// A nullable integer with no default stays null, while the non-null age column above gets
		// digits.
		assertNull(row[6]);
		// Calling bulidColumnData on its own also yields a Calendar for the DATE column.
		assertTrue(OriginDataBulid.getInstance().bulidColumnData(birthday, handles) instanceof Calendar);
	}
}
