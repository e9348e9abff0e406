package com.telrolia.baselib.error.exception;

/**
 * The network or the server could not be reached.
 */
public class NetErrorException extends Exception {

    /**
     * Keeps the underlying failure as its cause, so the original stack trace survives the
     * wrapping.
     */
    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
