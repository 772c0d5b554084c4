/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.quamevia.algorithm.exception;

public class AlgorithmException extends RuntimeException{

    private static final long serialVersionUID = 1246848877127469773L;

    public AlgorithmException(String message) {
        super(message);
    }
}
