/*
 * Pairs a success flag with the invited email, so a subscriber can report which invitation
 * succeeded or failed.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerInviteFriend {

    private boolean mIsSuccess;
    private String mEmail;

    public AnswerInviteFriend(boolean isSuccess, String email) {
        mIsSuccess = isSuccess;
        mEmail = email;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public String getEmail() {
        return mEmail;
    }
}
