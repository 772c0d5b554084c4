/*
 * Declares a decoder contract that narrows generic decoding to strings.
 */
package com.pelbevia.dip.cascade.datafile.apache;

public interface StringDecoder extends Decoder {
    String decode(String source) throws DecoderException;
}
