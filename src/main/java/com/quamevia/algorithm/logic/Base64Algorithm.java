/*
 * Encodes a string's UTF-8 bytes as standard Base64 and decodes them back. The bean is unused, and
 * randomBulid returns null.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class Base64Algorithm implements IAlgorithm<String> {
    
    private static Base64Algorithm instance = new Base64Algorithm();
    /**
     * Base64 encoder and decoder instances can be used concurrently, so one pair serves the whole
     * singleton.
     */
    final Base64.Decoder decoder = Base64.getDecoder();
    final Base64.Encoder encoder = Base64.getEncoder();
    private Base64Algorithm() {
    }
    
    public static Base64Algorithm getInstance() {
        return instance;
    }

    @Override
    public String encrypt(String value, AlgorithmBean algorithmBean) {
        try {
            byte[] textByte = value.getBytes("UTF-8");
            // Example: "ab" encodes to "YWI=".
            return encoder.encodeToString(textByte);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public String decrypt(String value, AlgorithmBean algorithmBean) {
        try {
            // Malformed input makes decode throw IllegalArgumentException, which is not caught
            // here; only the encoding exception falls back to returning value.
            return new String(decoder.decode(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public String randomBulid(String value, AlgorithmBean algorithmBean) {
        return null;
    }

}
