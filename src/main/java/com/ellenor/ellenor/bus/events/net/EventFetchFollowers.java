/*
 * Carries the user uid whose followers are requested, set once by the constructor.
 */
package com.ellenor.ellenor.bus.events.net;

public class EventFetchFollowers {

    private String mUserUid;

    public EventFetchFollowers(String userUid) {
        mUserUid = userUid;
    }

    public String getUserUid() {
        return mUserUid;
    }
}
