/*
 * Carries the user id whose figiboxes are requested; the final field cannot change after
 * construction.
 */
package com.ellenor.ellenor.bus.events.net;

/**
 * Event for get figiboxes
 */

public class EventGetUserFigiboxes {

    private final String mUserId;

    public EventGetUserFigiboxes(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }
}
