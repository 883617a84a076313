/*
 * Holds one mutable flag telling whether sign-out completed; it is set at construction and can be
 * changed through setHasSignedOut.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerOnSignOut {

    private boolean mHasSignedOut;

    public AnswerOnSignOut(boolean aHasSignedOut) {
        mHasSignedOut = aHasSignedOut;
    }

    public boolean hasSignedOut() {
        return mHasSignedOut;
    }

    public void setHasSignedOut(boolean hasSignedOut) {
        mHasSignedOut = hasSignedOut;
    }
}
