/*
 * Gson request body for Facebook login, with the id under facebook_id and the token under
 * facebook_access_token. Both are set only in the constructor, because no setters exist.
 */
package com.ellenor.ellenor.network.requests;

import com.google.gson.annotations.SerializedName;

public class LoginFacebook {

    @SerializedName("facebook_id")
    private String mFacebookId;

    @SerializedName("facebook_access_token")
    private String mFacebookToken;

    public LoginFacebook(String facebookId, String facebookToken) {
        mFacebookId = facebookId;
        mFacebookToken = facebookToken;
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public String getFacebookToken() {
        return mFacebookToken;
    }
}
