package com.pelbevia.dip.cascade.datafile.apache;

public interface BinaryEncoder extends Encoder {
    byte[] encode(byte[] e) throws EncoderException;
}
