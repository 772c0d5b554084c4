/*
 * Reads rows back from a file, one per line: each line goes through PlatformBase64.decode and then
 * RowDataUtil.forBytes. The reader keeps one line of look-ahead in line. hasNext only tests
 * whether a line is waiting, and next parses that line before reading the following one. init
 * opens the stream and reads the first line, so hasNext returns false until it has run; close
 * releases the stream.
 */
package com.pelbevia.dip.cascade.datafile;

import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.pelbevia.dip.cascade.datafile.common.Encode;
import com.pelbevia.dip.cascade.datafile.common.PlatformBase64;
import com.pelbevia.dip.cascade.datafile.common.RowDataUtil;
import com.pelbevia.dip.cascade.datafile.exception.FileException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataReader<T extends RowData> implements Iterator<T> {

	private static final Logger logger = LoggerFactory.getLogger(DataReader.class);

	private File file;

	private BufferedReader br = null;

	/**
	 * Next line still to be parsed; null at end of file or after a failed read.
	 */
	private String line;

	protected DataReader(String filePath) {
		this.file = new File(filePath);
	}

	protected DataReader(File file) {
		this.file = file;
	}

	public boolean hasNext() {
		if (line != null) {
			return true;
		} else {
			return false;
		}
	}

	public T next() {
		RowData data = new RowData();
		Throwable error = null;
		try {
			data = RowDataUtil.forBytes(PlatformBase64.decode(line));
		} catch (Throwable e) {
			logger.error("将读取的行数据解析为RowData对象失败：" + e);
			error = e;
		}
		// The cursor moves on before a parse error is thrown, so a bad line is used up and the
		// caller can keep iterating past it.
		try {
			line = br.readLine();
		} catch (IOException e) {
			logger.error("读取下一行数据失败：" + e);
			//读不出下一行：结束迭代并报错，不再反复返回同一行
			line = null;
			throw new UncheckedIOException("读取下一行数据失败", e);
		}
		if (error != null) {
			throw new IllegalStateException("将读取的行数据解析为RowData对象失败", error);
		}
		return (T) data;
	}

	public void remove() {
	}

	protected void init() throws FileException {
		try {
			br = new BufferedReader(
					new InputStreamReader(new FileInputStream(file), Charset.forName(Encode.encode)));
			line = br.readLine();
	
			// If the first line does not parse as a row, it is skipped and the second line becomes
			// the first one next returns; only the first line gets this treatment.
			try {
				RowDataUtil.forBytes(PlatformBase64.decode(line));
			} catch (Throwable e) {
				line = br.readLine();
			}
		} catch (Exception e) {
			logger.error("文件" + file.getPath() + "不存在，先创建文件");
			throw new FileException("file [" + file.getPath() + "] is not exist!");
		}
	}

	public void close() {
		if (br != null) {
			try {
				br.close();
			} catch (IOException e) {
				logger.error("关闭文件流失败：" + e);
			}
		}
		br = null;
	}

}
