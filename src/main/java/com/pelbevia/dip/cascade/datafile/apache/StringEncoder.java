package com.pelbevia.dip.cascade.datafile.apache;

public interface StringEncoder extends Encoder {
    String encode(String e) throws EncoderException;
}
