/*
 * Holds one mutable success flag for a password reset, read through isHasSucceded and changeable
 * through its setter.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerResetPassword {

    private boolean mHasSucceded;

    public AnswerResetPassword(boolean hasSucceded) {
        mHasSucceded = hasSucceded;
    }

    public boolean isHasSucceded() {
        return mHasSucceded;
    }

    public void setHasSucceded(boolean hasSucceded) {
        mHasSucceded = hasSucceded;
    }
}
