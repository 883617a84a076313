/*
 * Carries the uid of the account to unfollow, set once by the constructor and never changed.
 */
package com.ellenor.ellenor.bus.events.net;

/**
 * Event to unfollow another account
 */

public class EventUnFollowAccount {
    private String mUserUid;

    public EventUnFollowAccount(String userUid) {
        mUserUid = userUid;
    }

    public String getUserUid() {
        return mUserUid;
    }
}
