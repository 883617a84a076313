/*
 * Carries one success flag, fixed at construction, with no setter.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerBoxEdited {

    private boolean mIsSuccess;

    public AnswerBoxEdited(boolean isSuccess) {
        mIsSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }
}
