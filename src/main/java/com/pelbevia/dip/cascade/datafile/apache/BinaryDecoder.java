/*
 * Declares a decoder contract that narrows generic decoding to byte arrays.
 */
package com.pelbevia.dip.cascade.datafile.apache;

public interface BinaryDecoder extends Decoder {
    byte[] decode(byte[] source) throws DecoderException;
}
