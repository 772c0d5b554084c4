/*
 * Masks rows of flow-1 with TableMask and waits for their marks to appear in the file the server
 * writes. An expected mark line is the flow's source_destination_catalog key and a tab. Then comes
 * the SHA-256 of every column value after masking, each followed by a bar, and finally a newline.
 * Marks arrive asynchronously, so each test polls the marks file until a deadline.
 */
package com.quamevia.origin.client.mask;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.quamevia.origin.OriginServer;
import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.ui.util.BtxaUtil;

public class TableMaskTest {

	@BeforeClass
	public static void server() throws Exception {
		OriginServer.start();
	}

	@Test
	public void marksOfAMaskedRowReachTheServer() throws Exception {
		SeedBean seed = new SeedBean();
		seed.setFlowId("flow-1");
		RowData<ColumnData> row = OriginServer.row(7, "name", "刘洋", "mobile", "18645678901");
		assertEquals(1, new TableMask().mask(seed, "person", row));
		// Index 2 is the mobile column, after id and name.
		assertNotEquals("18645678901", row.getColumns().get(2).getValue());

		StringBuilder mark = new StringBuilder("市人社局_市医保局_市人社局/参保人员\t");
		for (ColumnData column : row.getColumns()) {
			// The hashes are of the masked values, because mask has already changed the row in
			// place.
			mark.append(BtxaUtil.getSHA256(String.valueOf(column.getValue()))).append('|');
		}
		long deadline = System.currentTimeMillis() + 5000;
		while (!marks().contains(mark + "\n") && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		assertTrue(marks(), marks().contains(mark + "\n"));
	}

	@Test
	public void marksOfManyRowsAllReachTheServerSoon() throws Exception {
		SeedBean seed = new SeedBean();
		seed.setFlowId("flow-1");
		String[] marks = new String[50];
		for (int i = 0; i < marks.length; i++) {
			RowData<ColumnData> row = OriginServer.row(100 + i, "mobile", "18645678901");
			assertEquals(1, new TableMask().mask(seed, "person", row));
			StringBuilder mark = new StringBuilder("市人社局_市医保局_市人社局/参保人员\t");
			for (ColumnData column : row.getColumns()) {
				mark.append(BtxaUtil.getSHA256(String.valueOf(column.getValue()))).append('|');
			}
			marks[i] = mark + "\n";
		}
		// 每200ms只取一条时，50条要10秒
		long deadline = System.currentTimeMillis() + 4000;
		// Waiting only 4 s for the last of 50 marks, under the 10 s that one mark per 200 ms would
		// need, requires the marks to be sent faster than that. All 50 are then checked.
		while (!marks().contains(marks[marks.length - 1]) && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		for (String mark : marks) {
			assertTrue(mark, marks().contains(mark));
		}
	}

	static String marks() throws Exception {
		// Returns empty text until the server writes its first mark, so polling does not fail on a
		// missing file.
		return OriginServer.marks.exists() ? new String(Files.readAllBytes(OriginServer.marks.toPath()), StandardCharsets.UTF_8) : "";
	}
}
