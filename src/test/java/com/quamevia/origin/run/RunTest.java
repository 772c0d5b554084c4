/*
 * Runs the Run command-line entry on a sample data file, once in process and once as a child JVM.
 * The in-process test reads input and output with FileDataProcessor. It checks equal row counts,
 * an unchanged first column, and unchanged names and lengths but changed values for the other
 * columns. It also checks for a traceCode column appended after them. The child test gives an
 * output path in a missing directory and requires an exit within 60 seconds with status 255.
 */
package com.quamevia.origin.run;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.pelbevia.dip.cascade.datafile.FileDataProcessor;
import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.quamevia.origin.OriginServer;

public class RunTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void server() throws Exception {
		OriginServer.start();
	}

	@Test
	public void runWritesTheMaskedRowsOfADataFile() throws Exception {
		File out = new File(dir.getRoot(), "masked.dat");
		// The arguments are input file, output file, table name and flow id; run returns 1 when
		// the output is written.
		assertEquals(1, Run.run(new String[] { "stubs/sample-person.dat", out.getPath(), "person", "flow-1" }));

		List<RowData<ColumnData>> in = new FileDataProcessor("stubs/sample-person.dat").readRowDatas();
		List<RowData<ColumnData>> masked = new FileDataProcessor(out).readRowDatas();
		assertEquals(in.size(), masked.size());
		for (int i = 0; i < in.size(); i++) {
			List<ColumnData> before = in.get(i).getColumns();
			List<ColumnData> after = masked.get(i).getColumns();
			assertEquals(before.get(0).getValue(), after.get(0).getValue());
			for (int c = 1; c < before.size(); c++) {
				assertEquals(before.get(c).getName(), after.get(c).getName());
				assertNotEquals(before.get(c).getValue(), after.get(c).getValue());
				// Masking keeps the text length of every value.
				assertEquals(String.valueOf(before.get(c).getValue()).length(), String.valueOf(after.get(c).getValue()).length());
			}
			assertEquals("traceCode", after.get(before.size()).getName());
		}
	}

	/** 写不出输出文件时打印错误、以 -1 退出，不因策略监控线程挂住 */
	@Test
	public void mainExitsWithMinusOneWhenWritingFails() throws Exception {
		// A separate JVM with the same class path is used because main ends the process. Its
		// output goes to run.log, so a full pipe cannot block it.
		Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				Run.class.getName(), "stubs/sample-person.dat", new File(dir.getRoot(), "no-dir/masked.dat").getPath(), "person", "flow-1")
				.redirectErrorStream(true).redirectOutput(dir.newFile("run.log")).start();
		try {
			assertTrue(run.waitFor(60, TimeUnit.SECONDS));
			// An exit code of -1 is seen by the parent as 255, since only the low eight bits of
			// the status are kept.
			assertEquals(255, run.exitValue());
		} finally {
			// destroyForcibly makes sure a hung child does not outlive the test.
			run.destroyForcibly();
		}
	}
}
