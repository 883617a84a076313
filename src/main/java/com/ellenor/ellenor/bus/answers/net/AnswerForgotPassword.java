/*
 * Holds one success flag for a forgotten-password request, read through hasSucceded and changeable
 * through its setter.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerForgotPassword {

    private boolean mHasSucceded;

    public AnswerForgotPassword(boolean hasSucceded) {
        mHasSucceded = hasSucceded;
    }

    public boolean hasSucceded() {
        return mHasSucceded;
    }

    public void setHasSucceded(boolean hasSucceded) {
        mHasSucceded = hasSucceded;
    }
}
