/*
 * Drives the client's Mask entry points against the local tactics server and inspects the rows it
 * changes in place. Tactics are looked up either by flow id or by a source, destination and
 * catalog triple; each call here expects mask to return 1. Tests cover per-column masking, unknown
 * flows, added fake columns and rows, and reloading after the served file changes. The reload
 * tests edit OriginServer.tactics and poll TacticsCacheMonitor.isUpdate for up to five seconds.
 * The cache and monitor are JVM-wide, so those edits remain in place for later tests in the same
 * run.
 */
package com.quamevia.origin.client;

import static com.quamevia.origin.OriginServer.row;
import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.quamevia.origin.OriginServer;
import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.cache.FakeDataTactics;
import com.quamevia.origin.client.cache.TacticsCacheMonitor;
import com.quamevia.sdm.db.bean.TacticsColumn;

public class MaskTest {

	@BeforeClass
	public static void server() throws Exception {
		OriginServer.start();
	}

	static RowData<ColumnData> person(int id) {
		// An id column followed by name, mobile, id card and bank card: five columns in all, which
		// the unknown-flow test relies on.
		return row(id, "name", "张伟", "mobile", "13812345678", "idCard", "11010519491231002X", "bankCard", "6222021001122334458");
	}

	static Object value(RowData<ColumnData> row, String name) {
		for (ColumnData column : row.getColumns()) {
			if (column.getName().equals(name)) {
				return column.getValue();
			}
		}
		// A missing column fails the test with AssertionError instead of returning null.
		throw new AssertionError("no column " + name);
	}

	static void assertMasked(RowData<ColumnData> row, String name, String original, String format) {
		String masked = (String) value(row, name);
		// The masked value must differ from the original and still match the format regex.
		assertNotEquals(name, original, masked);
		assertTrue(name + " " + masked, masked.matches(format));
	}

	@Test
	public void rowsOfAFlowAreMaskedPerItsTactics() {
		List<RowData<ColumnData>> rows = new ArrayList<>(Arrays.asList(person(1), person(2)));
		// mask edits the list in place; the size check shows that no rows were added for the
		// person table.
		assertEquals(1, new Mask().mask("flow-1", "person", rows));
		assertEquals(2, rows.size());
		for (RowData<ColumnData> row : rows) {
			assertMasked(row, "name", "张伟", "[\u4e00-\u9fa5]{2}");
			assertMasked(row, "mobile", "13812345678", "1\\d{10}");
			assertMasked(row, "idCard", "11010519491231002X", "\\d{17}[\\dX]");
			assertMasked(row, "bankCard", "6222021001122334458", "\\d{19}");
		}
		// The primary key column keeps its integer value, in row order.
		assertEquals(1, value(rows.get(0), "id"));
		assertEquals(2, value(rows.get(1), "id"));
	}

	@Test
	public void rowsAreMaskedBySourceDestAndCatalog() {
		List<RowData<ColumnData>> rows = new ArrayList<>(Arrays.asList(row(1, "phone", "13923456789", "remark", "备注")));
		assertEquals(1, new Mask().mask("省数据中心111", "税务数据中心", "省数据中心/税务数据中心", "user", rows));
		assertMasked(rows.get(0), "phone", "13923456789", "1\\d{10}");
		assertEquals("备注", value(rows.get(0), "remark"));
	}

	@Test
	public void unknownFlowLeavesRowsAsTheyWere() {
		List<RowData<ColumnData>> rows = new ArrayList<>(Arrays.asList(person(1)));
		// An unknown flow still returns 1 and leaves all five columns as given, with no trace
		// column appended.
		assertEquals(1, new Mask().mask("no-such-flow", "person", rows));
		assertEquals(1, rows.size());
		assertEquals(5, rows.get(0).getColumns().size());
		assertEquals("13812345678", value(rows.get(0), "mobile"));
		assertEquals("11010519491231002X", value(rows.get(0), "idCard"));
		// 没有策略的流程无需构建处理器，不是每次都失败
		SeedBean seed = new SeedBean();
		seed.setFlowId("no-such-flow");
		assertTrue(FakeDataTactics.getInstance().matchHandle(seed, "person", rows));
	}

	@Test
	public void fakeColumnsAndFakeRowsAreAdded() {
		List<RowData<ColumnData>> people = new ArrayList<>(Arrays.asList(person(1), person(2)));
		assertEquals(1, new Mask().mask("flow-1", "person", people));
		for (RowData<ColumnData> row : people) {
			// Index 5 is the first position after the five given columns, so traceCode is appended
			// at the end of each person row.
			assertEquals("traceCode", row.getColumns().get(5).getName());
			assertNotNull(row.getColumns().get(5).getValue());
		}

		RowData<ColumnData> first = row(1, "owner", "王芳", "cardNo", "6217000010001234569", "sex", "F");
		RowData<ColumnData> second = row(2, "owner", "李娜", "cardNo", "6228480402564890018", "sex", "M");
		List<RowData<ColumnData>> accounts = new ArrayList<>(Arrays.asList(first, second));
		// For the account table the tactics add two fake rows, giving four. The two input rows are
		// then removed from the list so that only the fake rows are checked.
		assertEquals(1, new Mask().mask("flow-1", "account", accounts));
		assertEquals(4, accounts.size());
		assertMasked(first, "cardNo", "6217000010001234569", "\\d{19}");
		accounts.remove(first);
		accounts.remove(second);
		for (RowData<ColumnData> fake : accounts) {
			// Each fake row has the same four columns as the inputs, with the primary key first.
			assertEquals(4, fake.getColumns().size());
			assertTrue(fake.getColumns().get(0).isPkcolumn());
			assertNotNull(value(fake, "owner"));
			assertNotNull(value(fake, "cardNo"));
			assertNotNull(value(fake, "sex"));
		}
	}

	@Test
	public void changedTacticsRebuildFakeColumnHandles() throws Exception {
		// Cache key for the triple form: source, destination and catalog joined with underscores.
		String key = "省数据中心111_税务数据中心_省数据中心/税务数据中心";
		RowData<ColumnData> before = row(1, "phone", "13923456789", "remark", "备注");
		assertEquals(1, new Mask().mask("省数据中心111", "税务数据中心", "省数据中心/税务数据中心", "user", new ArrayList<>(Arrays.asList(before))));
		// Before the edit, the added column named add holds a three-character value.
		assertEquals(3, String.valueOf(value(before, "add")).length());

		// 服务器上把添加列的样例值改成手机号，监控线程标记该流程有更新
		JSONObject file = JSON.parseObject(new String(Files.readAllBytes(OriginServer.tactics.toPath()), StandardCharsets.UTF_8));
		// Sets a mobile number as the value of the first added column of the second flow's first
		// table.
		file.getJSONArray("flows").getJSONObject(1).getJSONObject("originTactics").getJSONArray("tables").getJSONObject(0)
				.getJSONArray("columns").getJSONObject(0).put("value", "13800001111");
		Files.write(OriginServer.tactics.toPath(), file.toJSONString().getBytes(StandardCharsets.UTF_8));
		// The monitor thread, set by OriginServer to 100 ms, notices the change asynchronously, so
		// the test polls for up to five seconds. If the wait times out, the assertion below fails.
		long deadline = System.currentTimeMillis() + 5000;
		while (!TacticsCacheMonitor.getInstance().isUpdate(key) && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}

		RowData<ColumnData> after = row(1, "phone", "13923456789", "remark", "备注");
		assertEquals(1, new Mask().mask("省数据中心111", "税务数据中心", "省数据中心/税务数据中心", "user", new ArrayList<>(Arrays.asList(after))));
		// After the update, the add column must look like a mobile number, showing that the
		// fake-column handlers were rebuilt rather than reused.
		assertTrue(String.valueOf(value(after, "add")), String.valueOf(value(after, "add")).matches("1\\d{10}"));
	}

	@Test
	public void decimalColumnValueFromTheServerKeepsItsText() {
		// A decimal sent as a string keeps its exact digits. One sent as a JSON number with more
		// digits than a double holds also comes back as the same text, 12345678901234567.89.
		TacticsColumn small = JSON.parseObject("{\"columnName\":\"rate\",\"columnType\":3,\"value\":\"0.000000125\"}", TacticsColumn.class);
		assertEquals("0.000000125", small.getValue());
		TacticsColumn big = JSON.parseObject("{\"columnName\":\"amount\",\"columnType\":3,\"value\":12345678901234567.89}", TacticsColumn.class);
		assertEquals("12345678901234567.89", big.getValue());
	}

	@Test
	public void nextMaskUsesChangedTactics() throws Exception {
		RowData<ColumnData> before = row(1, "name", "张伟", "email", "zhangwei@example.com");
		assertEquals(1, new Mask().mask("flow-1", "person", new ArrayList<>(Arrays.asList(before))));
		// Before the edit, flow-1 has no tactic for person#email, so the email is left as given.
		assertEquals("zhangwei@example.com", value(before, "email"));

		JSONObject file = JSON.parseObject(new String(Files.readAllBytes(OriginServer.tactics.toPath()), StandardCharsets.UTF_8));
		// Adds a tactic with type 1 and tacticsType 2 for the person table's email column, under
		// the table#column key.
		file.getJSONArray("flows").getJSONObject(0).getJSONObject("originTactics").getJSONObject("tabelTactics")
				.put("person#email", JSON.parseArray("[{\"type\": 1, \"tacticsType\": 2}]"));
		Files.write(OriginServer.tactics.toPath(), file.toJSONString().getBytes(StandardCharsets.UTF_8));
		long deadline = System.currentTimeMillis() + 5000;
		while (!TacticsCacheMonitor.getInstance().isUpdate("flow-1") && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}

		RowData<ColumnData> after = row(1, "name", "张伟", "email", "zhangwei@example.com");
		assertEquals(1, new Mask().mask("flow-1", "person", new ArrayList<>(Arrays.asList(after))));
		assertMasked(after, "email", "zhangwei@example.com", "[^@]+@[^@]+");
		// The name is masked to the same value before and after the reload.
		assertEquals(value(before, "name"), value(after, "name"));
	}
}
