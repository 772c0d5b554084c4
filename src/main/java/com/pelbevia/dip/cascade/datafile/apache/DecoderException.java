/*
 * Checked exception that carries a message and, through the second constructor, the underlying
 * cause.
 */
package com.pelbevia.dip.cascade.datafile.apache;

public class DecoderException extends Exception {

	private static final long serialVersionUID = 1L;

	public DecoderException(String message) {
		super(message);
	}

	public DecoderException(String message, Throwable cause) {
		super(message, cause);
	}
}
