/*
 * Tests FileDataProcessor against a temporary file. Rows written with appendAndWriteRowData must
 * come back from readRowDatas and from hasNext/next. A read failure must surface once and end
 * iteration. Rows without a primary-key column and missing files must be refused with
 * FileException. PlatformSecurityUtil's file signature must stop matching once the file changes.
 * The column and row helpers build rows, and assertRow checks them.
 */
package com.pelbevia.dip.cascade.datafile;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.sql.Types;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.pelbevia.dip.cascade.datafile.exception.FileException;

public class FileDataProcessorTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Primary-key columns get Types.INTEGER and the others Types.VARCHAR, so row() yields an
	 * integer id key followed by a varchar name.
	 */
	static ColumnData column(String name, Object value, boolean pk) {
		ColumnData c = new ColumnData();
		c.setName(name);
		c.setValue(value);
		c.setPkcolumn(pk);
		c.setDbType(pk ? Types.INTEGER : Types.VARCHAR);
		return c;
	}

	static RowData<ColumnData> row(int id, String name) {
		RowData<ColumnData> row = new RowData<ColumnData>();
		row.getColumns().add(column("id", id, true));
		row.getColumns().add(column("name", name, false));
		return row;
	}

	/**
	 * Relies on columns keeping the order they were added in: index 0 is the id and index 1 the
	 * name.
	 */
	static void assertRow(RowData<ColumnData> row, int id, String name) {
		assertEquals(id, row.getColumns().get(0).getValue());
		assertTrue(row.getColumns().get(0).isPkcolumn());
		assertEquals(name, row.getColumns().get(1).getValue());
	}

	/** 写入张三、李四两行的数据文件 */
	File twoRows(String name) throws Exception {
		File file = dir.newFile(name);
		FileDataProcessor writer = new FileDataProcessor(file);
		writer.appendAndWriteRowData(row(1, "张三"));
		writer.appendAndWriteRowData(row(2, "李四"));
		writer.close();
		return file;
	}

	@Test
	public void rowsWrittenComeBackFromBothReaders() throws Exception {
		File file = twoRows("rows.dat");

		List<RowData<ColumnData>> rows = new FileDataProcessor(file).readRowDatas();
		assertEquals(2, rows.size());
		assertRow(rows.get(0), 1, "张三");
		assertRow(rows.get(1), 2, "李四");

		// Built from the path string here, so both the File and the String constructors are
		// exercised on the same file.
		FileDataProcessor reader = new FileDataProcessor(file.getPath());
		assertTrue(reader.hasNext());
		assertRow(reader.next(), 1, "张三");
		assertRow(reader.next(), 2, "李四");
		assertFalse(reader.hasNext());
		reader.close();
	}

	@Test
	public void readErrorEndsTheRowsInsteadOfRepeatingOne() throws Exception {
		File file = twoRows("broken.dat");

		FileDataProcessor reader = new FileDataProcessor(file);
		// 文件流中途读错：关掉读取器底下的流，readLine 抛 IOException
		Field iterator = FileDataProcessor.class.getDeclaredField("dataIterator");
		iterator.setAccessible(true);
		Field br = DataReader.class.getDeclaredField("br");
		br.setAccessible(true);
		((BufferedReader) br.get(iterator.get(reader))).close();
		try {
			reader.next();
			fail("a read error was passed over");
		} catch (UncheckedIOException e) {
			// The IOException is expected wrapped in UncheckedIOException, not thrown as a checked
			// exception.
			assertTrue(e.getCause() instanceof IOException);
		}
		// After the failure hasNext must be false, so a loop on hasNext stops rather than getting
		// a row again.
		assertFalse(reader.hasNext());
	}

	@Test
	public void rowWithoutPkAndMissingFileAreRefused() throws Exception {
		FileDataProcessor processor = new FileDataProcessor(dir.newFile("nopk.dat"));
		RowData<ColumnData> row = new RowData<ColumnData>();
		row.getColumns().add(column("name", "王五", false));
		try {
			processor.appendAndWriteRowData(row);
			fail("a row without pk column was written");
		} catch (FileException e) {
			// Only the message text is checked: it must contain "pk", and below it must contain
			// "not exist".
			assertTrue(e.getMessage().contains("pk"));
		}
		processor.close();
		try {
			// The File is only named under the temporary root, never created, so it does not exist
			// when the constructor runs.
			new FileDataProcessor(new File(dir.getRoot(), "none.dat"));
			fail("a missing file was opened");
		} catch (FileException e) {
			assertTrue(e.getMessage().contains("not exist"));
		}
	}

	@Test
	public void signatureChecksUntilFileChanges() throws Exception {
		File file = dir.newFile("signed.dat");
		FileWriter w = new FileWriter(file);
		w.write("abc");
		w.close();
		// Signs a three-byte file with content "abc" and expects a fixed 32-hex-digit digest.
		// check accepts that signature until the content changes.
		String signature = PlatformSecurityUtil.sign(file.getPath());
		assertEquals("900150983cd24fb0d6963f7d28e17f72", signature);
		assertTrue(PlatformSecurityUtil.check(signature, file.getPath()));
		// The true argument opens the file in append mode, so it becomes "abcd" and the old
		// signature no longer matches.
		w = new FileWriter(file, true);
		w.write("d");
		w.close();
		assertFalse(PlatformSecurityUtil.check(signature, file.getPath()));
	}
}
