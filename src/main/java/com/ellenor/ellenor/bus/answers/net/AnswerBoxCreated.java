/*
 * Carries one success flag, fixed at construction because there is no setter.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerBoxCreated {

    private boolean mIsSuccess;

    public AnswerBoxCreated(boolean isSuccess) {
        mIsSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }
}
