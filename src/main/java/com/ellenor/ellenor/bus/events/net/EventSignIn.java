/*
 * Carries the LoginBasic credentials for a sign-in; setLoginBasic can replace them after
 * construction, so read them when handling the event.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.network.requests.LoginBasic;

/**
 * Authorization in app
 */

public class EventSignIn {

    private LoginBasic mLoginBasic;

    public EventSignIn(LoginBasic loginBasic) {
        mLoginBasic = loginBasic;
    }

    public LoginBasic getLoginBasic() {
        return mLoginBasic;
    }

    public void setLoginBasic(LoginBasic loginBasic) {
        mLoginBasic = loginBasic;
    }
}
