/*
 * Checked exception for read and write failures, carrying a message and an optional cause.
 */
package com.pelbevia.dip.cascade.datafile.exception;

/**
 * 数据文件读写异常
 */
public class FileException extends Exception {

	private static final long serialVersionUID = 1L;

	public FileException(String message) {
		super(message);
	}

	public FileException(String message, Throwable cause) {
		super(message, cause);
	}
}
