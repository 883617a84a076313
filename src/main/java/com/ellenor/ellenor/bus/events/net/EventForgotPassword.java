/*
 * Carries the Username for a forgotten-password request; setUserName can swap it after
 * construction, so the value read may change.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.network.requests.Username;

public class EventForgotPassword {

    private Username mUserName;

    public EventForgotPassword(Username userName) {
        mUserName = userName;
    }

    public Username getUserName() {
        return mUserName;
    }

    public void setUserName(Username userName) {
        mUserName = userName;
    }
}
