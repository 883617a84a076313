package com.ellenor.ellenor.bus.events.net;

/**
 * Asks whether a username is still free.
 */
public class EventUsernameAvailability {

    private String mUsername;

    public EventUsernameAvailability(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }
}
