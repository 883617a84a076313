/*
 * Carries optional email and Facebook id lists whose friend state is requested; either may be
 * null.
 */
package com.ellenor.ellenor.bus.events.net;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * Event for getting state of friends
 */

public class EventFriendsState {

    @Nullable
    private List<String> mEmails;
    @Nullable
    private List<String> mFacebookIds;

    /**
     * Stores both lists by reference, so later edits by the caller show through the getters.
     */
    public EventFriendsState(@Nullable List<String> emails, @Nullable List<String> facebookIds) {
        mEmails = emails;
        mFacebookIds = facebookIds;
    }

    @Nullable
    public List<String> getEmails() {
        return mEmails;
    }

    @Nullable
    public List<String> getFacebookIds() {
        return mFacebookIds;
    }
}
