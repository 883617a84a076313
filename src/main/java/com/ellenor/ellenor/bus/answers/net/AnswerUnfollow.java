/*
 * Pairs an account uid with a success flag, both changeable after construction, so a subscriber
 * can tell which unfollow finished and whether it worked.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerUnfollow {
    private String mUid;
    private boolean mIsSuccess;

    public AnswerUnfollow(String uid, boolean isSuccess) {
        mUid = uid;
        mIsSuccess = isSuccess;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setSuccess(boolean success) {
        mIsSuccess = success;
    }
}
