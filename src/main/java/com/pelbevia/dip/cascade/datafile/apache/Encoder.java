/*
 * Declares the generic object encoding contract, which reports failure as EncoderException.
 */
package com.pelbevia.dip.cascade.datafile.apache;

public interface Encoder {
    Object encode(Object source) throws EncoderException;
}
