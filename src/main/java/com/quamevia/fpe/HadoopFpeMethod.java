/*
 * Loads the named native library in its constructor, then exposes native init, exit and
 * encrypt/decrypt calls for ints or byte arrays with key, IV and radix.
 */
package com.quamevia.fpe;

/**
 * 用native方法进行调用加密动态库的方法.
 *
 */
public class HadoopFpeMethod {
	public HadoopFpeMethod(String libName) {
		System.loadLibrary(libName);
	}
	
	public native int init(byte[] configList);
	
	public native int exit();
	
	public native int encryptInt(int data, String key, String iv, int radix);
	
	public native int decryptInt(int data, String key, String iv, int radix);
	
	public native int encryptBytes(byte[] data, String key, String iv, int radix);
	
	public native int decryptBytes(byte[] data, String key, String iv, int radix);
}
