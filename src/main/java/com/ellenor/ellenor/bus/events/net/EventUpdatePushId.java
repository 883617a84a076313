/*
 * Carries the new push id, set once by the constructor and read by getPushId.
 */
package com.ellenor.ellenor.bus.events.net;

/**
 * Event to change push id
 */

public class EventUpdatePushId {

    private String mPushId;

    public EventUpdatePushId(String pushId) {
        mPushId = pushId;
    }

    public String getPushId() {
        return mPushId;
    }
}
