/*
 * Converts any RowData to Java-serialized bytes and back through static methods, applying the same
 * class filter on reading as RowMetaData. Writing wraps each failure in FileException. Reading
 * returns null for null input and rethrows stream and cast errors unchanged.
 */
package com.pelbevia.dip.cascade.datafile.common;

import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.pelbevia.dip.cascade.datafile.exception.FileException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RowDataUtil {

	private static final Logger logger = LoggerFactory.getLogger(RowDataUtil.class);
	
	/**
	 * RowData转化于二进制数组
	 * @param row
	 * @return
	 */
	public static byte[] toSotreBytes(RowData row) throws FileException{
		// Unlike RowMetaData's version, a failure here throws FileException carrying the cause's
		// text instead of returning an empty array. A null row writes a serialized null and
		// succeeds.
		ObjectOutputStream oos = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			oos.writeObject(row);
			return bos.toByteArray();
		} catch (Exception e) {
			throw new FileException("将RowData转化为二进制数组失败，异常信息为："+e);
		} finally {
			try {
				if(bos !=null){
					bos.close();
					bos = null;
				}
				if(oos !=null){
					oos.close();
					oos = null;
				}
			} catch (IOException e) {
				logger.error("关闭流失败，异常信息为："+e);
			}
		}
	}
	
	/**
	 * 二进制数组转化于RowData
	 * @param bytes
	 * @return
	 * @throws Throwable
	 */
	public static RowData forBytes(byte[] bytes) throws Throwable {
		// RowMetaData extends RowData, so bytes from either toSotreBytes method can be read here
		// and pass the top-level cast.
		if(bytes == null){
			return null;
		}
		ObjectInputStream ois = null;
		try {
			ois = newRowInputStream(bytes);
			return (RowData) ois.readObject();
		} catch (Throwable e) {
			throw e;
		} finally {
			try {
				if(ois !=null){
					ois.close();
					ois = null;
				}
			} catch (IOException e) {
				logger.error("关闭流失败，异常信息为："+e);
			}
		}
	}

	/**
	 * This repeats RowMetaData's filter: each class descriptor is checked by isRowClass and
	 * proxies are refused. Both copies need the same change to keep the two readers accepting the
	 * same classes.
	 */
	private static ObjectInputStream newRowInputStream(byte[] bytes) throws IOException {
		return new ObjectInputStream(new ByteArrayInputStream(bytes)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!isRowClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "unexpected class in row data");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("proxy", "unexpected class in row data");
			}
		};
	}

	/**
	 * For example, 'java.util.LinkedList' gives package 'java.util' and passes, and '[I' strips to
	 * 'I' and passes as a primitive array. 'java.util.concurrent.ConcurrentHashMap' fails because
	 * only exact package names match.
	 */
	private static boolean isRowClass(String name) {
		String n = name;
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		if (name.startsWith("[")) {
			if (n.length() == 1) {
				return true;
			}
			if (n.startsWith("L") && n.endsWith(";")) {
				n = n.substring(1, n.length() - 1);
			}
		}
		int dot = n.lastIndexOf('.');
		String pkg = dot < 0 ? "" : n.substring(0, dot);
		return pkg.equals("java.lang") || pkg.equals("java.math") || pkg.equals("java.util")
				|| pkg.equals("java.sql") || pkg.equals("java.time")
				|| pkg.equals("com.pelbevia.dip.cascade.datafile.bean");
	}
}
