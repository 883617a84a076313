/*
 * Carries a Facebook sign-in result: a signed-in flag plus the Facebook GraphUser, the app's
 * public account info and FacebookInfo. Each of the three objects may be null, and all four values
 * are fixed at construction.
 */
package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.facebook.model.GraphUser;
import com.ellenor.ellenor.models.account.AccountPublicInfo;
import com.ellenor.ellenor.models.account.FacebookInfo;

/**
 * Type of answer when posting a sign in facebook result
 */
public class AnswerOnSignInFacebook {

    /**
     * Nothing here ties a true value to any of the nullable fields being set, so callers must
     * check each getter's result on its own.
     */
    private boolean mIsSignedIn;

    @Nullable
    private GraphUser mFacebookUser;

    @Nullable
    private AccountPublicInfo mAccountPublicInfo;

    @Nullable
    private FacebookInfo mFacebookInfo;

    public AnswerOnSignInFacebook(boolean isSignedIn, @Nullable GraphUser graphUser,
                                  @Nullable AccountPublicInfo accountPublicInfo,
                                  @Nullable FacebookInfo facebookInfo) {
        mIsSignedIn = isSignedIn;
        mFacebookUser = graphUser;
        mAccountPublicInfo = accountPublicInfo;
        mFacebookInfo = facebookInfo;
    }

    @Nullable
    public FacebookInfo getFacebookInfo() {
        return mFacebookInfo;
    }

    public boolean isSignedIn() {
        return mIsSignedIn;
    }

    @Nullable
    public AccountPublicInfo getAccountPublicInfo() {
        return mAccountPublicInfo;
    }

    @Nullable
    public GraphUser getFacebookUser() {
        return mFacebookUser;
    }
}
