/*
 * Declares the generic object decoding contract, which reports failure as DecoderException.
 */
package com.pelbevia.dip.cascade.datafile.apache;

public interface Decoder {
    Object decode(Object source) throws DecoderException;
}
