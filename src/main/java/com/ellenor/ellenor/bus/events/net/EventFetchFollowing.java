/*
 * Carries the user uid whose followed accounts are requested, set once by the constructor.
 */
package com.ellenor.ellenor.bus.events.net;

public class EventFetchFollowing {

    private String mUserUid;

    public EventFetchFollowing(String userUid) {
        mUserUid = userUid;
    }

    public String getUserUid() {
        return mUserUid;
    }
}
