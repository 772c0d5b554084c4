/*
 * Runs the masking job from the command line. The whole input file is read into rows, passed to
 * Mask, and then the rows are written to the output only if the return code is 1. The output file
 * is created or truncated on every run, so any other outcome leaves an empty file.
 */
package com.quamevia.origin.run;

import com.pelbevia.dip.cascade.datafile.FileDataProcessor;
import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.quamevia.origin.client.Mask;

import java.io.FileOutputStream;
import java.util.List;

/**
 * 启动：读数据文件的行，经 Mask 脱敏后写入输出数据文件，打印返回码并以它退出
 * 参数：in out table flowId，或 in out table sourceOrg destOrg catalog
 */
public class Run {
	public static void main(String[] args) {
		int ret;
		try {
			ret = run(args);
		} catch (Exception e) {
			//脱敏或写文件失败：打印错误，按失败返回
			e.printStackTrace();
			// -1 marks an exception, as distinct from any code that mask returns.
			ret = -1;
		}
		System.out.println("retCode: " + ret);
		//策略监控线程不会结束，须显式退出
		System.exit(ret);
	}

	public static int run(String[] args) throws Exception {
		// All rows are held in memory before masking starts.
		List<RowData<ColumnData>> rows = new FileDataProcessor(args[0]).readRowDatas();
		// The argument count picks the overload. The table name (args[2]) is passed after the
		// organisation and catalog values, or after the flow id.
		int ret = args.length > 4 ? new Mask().mask(args[3], args[4], args[5], args[2], rows) : new Mask().mask(args[3], args[2], rows);
		//FileDataProcessor 只打开已存在的文件：新建（或清空）输出文件
		new FileOutputStream(args[1]).close();
		FileDataProcessor out = new FileDataProcessor(args[1]);
		// Any result other than 1 leaves the output file empty.
		if (ret == 1) {
			for (RowData<ColumnData> row : rows) {
				out.appendAndWriteRowData(row);
			}
		}
		out.close();
		return ret;
	}
}
