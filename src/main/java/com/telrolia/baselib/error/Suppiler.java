/*
 * Declares a generic no-argument callback that returns a T.
 */
package com.telrolia.baselib.error;

public interface Suppiler<T> {
    T call();
}
