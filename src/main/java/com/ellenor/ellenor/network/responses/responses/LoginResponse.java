/*
 * Reads the login "data" object, with Gson filling session_id and user into Login. Login exposes
 * both only through getters, so code outside Gson cannot change them after parsing.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.account.AccountPublicInfo;
import com.ellenor.ellenor.network.responses.Response;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for login response.
 */

public class LoginResponse extends Response<LoginResponse.Login> {

    public static class Login {

        @SerializedName("session_id")
        private String mSessionId;

        @SerializedName("user")
        private AccountPublicInfo mAccountPublicInfo;


        public AccountPublicInfo getAccountPublicInfo() {
            return mAccountPublicInfo;
        }

        public String getSessionId() {
            return mSessionId;
        }
    }
}
