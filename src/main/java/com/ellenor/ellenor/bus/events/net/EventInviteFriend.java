/*
 * Carries the email address to invite, set once by the constructor.
 */
package com.ellenor.ellenor.bus.events.net;

public class EventInviteFriend {

    private String mEmail;

    public EventInviteFriend(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }
}
