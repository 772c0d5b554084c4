/*
 * Declares an encoder contract that narrows generic encoding to byte arrays.
 */
package com.pelbevia.dip.cascade.datafile.apache;

public interface BinaryEncoder extends Encoder {
    byte[] encode(byte[] source) throws EncoderException;
}
