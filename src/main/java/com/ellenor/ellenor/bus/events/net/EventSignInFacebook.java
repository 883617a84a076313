/*
 * Bundles the Facebook SDK GraphUser with the LoginFacebook request sent for sign-in, both fixed
 * at construction.
 */
package com.ellenor.ellenor.bus.events.net;

import com.facebook.model.GraphUser;
import com.ellenor.ellenor.network.requests.LoginFacebook;

/**
 * Authorization in app with Facebook login
 */

public class EventSignInFacebook {
    private LoginFacebook mLoginFacebook;
    private GraphUser mGraphUser;

    /**
     * Takes the GraphUser first and LoginFacebook second, the reverse of the field order.
     */
    public EventSignInFacebook(GraphUser user, LoginFacebook loginFacebook) {
        mLoginFacebook = loginFacebook;
        mGraphUser = user;
    }

    public LoginFacebook getLoginFacebook() {
        return mLoginFacebook;
    }

    public GraphUser getGraphUser() {
        return mGraphUser;
    }
}
