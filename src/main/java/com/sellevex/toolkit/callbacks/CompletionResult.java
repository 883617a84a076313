/*
 * A callback for the end of an operation, handing its result of type T to the caller.
 */
package com.sellevex.toolkit.callbacks;

public interface CompletionResult<T> {

    void onComplete(T result);
}
