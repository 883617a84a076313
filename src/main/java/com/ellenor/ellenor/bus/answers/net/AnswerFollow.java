/*
 * Pairs an account uid with a success flag, so a subscriber can tell which follow finished and
 * whether it worked.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerFollow {
    private String mUid;
    private boolean mIsSuccess;

    public AnswerFollow(String uid, boolean isSuccess) {
        mUid = uid;
        mIsSuccess = isSuccess;
    }

    public String getUid() {
        return mUid;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }
}
