/*
 * Carries a session id and an account uid in the "data" object under the keys session_id and
 * account_uid. Unlike the login payload, LoginInfo has a constructor and setters, so code can
 * build one directly or change a parsed one.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.network.responses.Response;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Session API response.
 */

public class SessionResponse extends Response<SessionResponse.LoginInfo> {

    public static class LoginInfo {

        @SerializedName("session_id")
        private String mSessionId;

        @SerializedName("account_uid")
        private String mAccountUid;

        /**
         * With no no-argument constructor, Gson creates parsed instances without running this one,
         * so their fields come only from the JSON.
         */
        public LoginInfo(String sessionId, String accountUid) {
            mSessionId = sessionId;
            mAccountUid = accountUid;
        }

        public String getSessionId() {
            return mSessionId;
        }

        public void setSessionId(String sessionId) {
            mSessionId = sessionId;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public void setAccountUid(String accountUid) {
            mAccountUid = accountUid;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }
}
