/*
 * Holds the success flag and tag shared by answer subclasses; the protected constructor sets both
 * and they are exposed read-only.
 */
package com.ellenor.ellenor.bus.answers.net;

/**
 * Base net answers class
 */

public abstract class BaseAnswer {


    private boolean mIsSuccess;
    private String mTag;

    protected BaseAnswer(boolean isSuccess, String tag) {
        mIsSuccess = isSuccess;
        mTag = tag;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public String getTag() {
        return mTag;
    }
}
