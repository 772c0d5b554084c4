package com.pelbevia.dip.cascade.datafile.apache;

public interface Decoder {
    Object decode(Object e) throws DecoderException;
}
