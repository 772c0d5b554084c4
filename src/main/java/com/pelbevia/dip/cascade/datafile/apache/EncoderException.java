/*
 * Checked exception that holds a message and, when the second constructor is used, the cause
 * behind it.
 */
package com.pelbevia.dip.cascade.datafile.apache;

public class EncoderException extends Exception {

	private static final long serialVersionUID = 1L;

	public EncoderException(String message) {
		super(message);
	}

	public EncoderException(String message, Throwable cause) {
		super(message, cause);
	}
}
