/*
 * A callback for the end of an operation that returns no value.
 */
package com.sellevex.toolkit.callbacks;

public interface CompletionEmpty {

    void onComplete();
}
