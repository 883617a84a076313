/*
 * Contract for a cancel flag: cancel marks it, isCancel reports it.
 */
package com.ellenor.ellenor.network.callbacks;

public interface Cancellable {
    void cancel();

    boolean isCancel();
}
