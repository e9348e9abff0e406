package com.telrolia.baselib.error.exception;

/**
 * A checked exception with no message or cause of its own.
 */
public class InvalidUserNameException extends Exception {
}
