/*
 * Carries the uid of the account to follow, set once by the constructor and never changed.
 */
package com.ellenor.ellenor.bus.events.net;

/**
 * Event to follow another account
 */

public class EventFollowAccount {

    private String mUserUid;


    public EventFollowAccount(String userUid) {
        mUserUid = userUid;
    }

    public String getUserUid() {
        return mUserUid;
    }
}
