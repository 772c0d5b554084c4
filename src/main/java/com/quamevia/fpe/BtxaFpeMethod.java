/*
 * Declares native init, exit and offset-based byte-array encrypt and decrypt calls; it loads no
 * library itself.
 */
package com.quamevia.fpe;

/**
 * 用native方法进行调用加密动态库的方法.
 *
 */
public class BtxaFpeMethod {

    public native int init(byte[] configList);

    public native int exit();

    public native int encryptBytes(byte[] src, int srcOffset, byte[] dest, int destOffset, int length);

    public native int decryptBytes(byte[] src, int srcOffset, byte[] dest, int destOffset, int length);

}
