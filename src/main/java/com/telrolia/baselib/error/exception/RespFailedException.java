package com.telrolia.baselib.error.exception;

/**
 * The server answered with success false; the message is its error text.
 */
public class RespFailedException extends Exception {

    /**
     * getMessage() returns exactly the error text passed in, which is the server's text.
     */
    public RespFailedException(String errorText) {
        super(errorText);
    }
}
