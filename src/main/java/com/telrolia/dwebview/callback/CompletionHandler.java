/*
 * Implemented by the bridge for each asynchronous call, where both methods reach the page through
 * the same callback.
 */
package com.telrolia.dwebview.callback;

/**
 * The answer of an asynchronous JS method: complete() answers the page once, setProgressData()
 * may answer it several times before that.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void setProgressData(T value);
}
