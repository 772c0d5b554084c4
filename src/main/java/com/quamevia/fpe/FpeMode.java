/*
 * Names the two directions of a format-preserving operation: encrypt or decrypt.
 */
package com.quamevia.fpe;

/**
 * 保留格式加密的模式：加密或者解密.
 */
public enum FpeMode {
	ENCRYPT, DECRYPT
}
