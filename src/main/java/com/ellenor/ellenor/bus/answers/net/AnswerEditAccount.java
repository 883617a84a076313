/*
 * Pairs a success flag with an integer status code, both fixed at construction, so subscribers can
 * react to specific codes.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerEditAccount {

    private boolean mIsSuccess;
    private int mStatusCode;

    public AnswerEditAccount(boolean isSuccess, int status) {
        mIsSuccess = isSuccess;
        mStatusCode = status;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
