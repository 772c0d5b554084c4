/*
 * Declares an encoder contract that narrows generic encoding to strings.
 */
package com.pelbevia.dip.cascade.datafile.apache;

public interface StringEncoder extends Encoder {
    String encode(String source) throws EncoderException;
}
