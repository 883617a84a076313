/*
 * Reports the result of creating an account: the constructor keeps the login info and turns the
 * server's error string into an Error constant through infer. hasSuccess is true only when login
 * info is present and no known error matched. An unrecognized error string therefore still counts
 * as success when login info exists.
 */
package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.network.responses.responses.SessionResponse;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class AnswerNewAccountCreation {

    // ---------------------------------------------------------------------------------------------
    // ENUM
    // ---------------------------------------------------------------------------------------------

    public enum Error {
        ACCOUNT_ALREADY_EXIST("AccountAlreadyExistsError");

        private final String mError;

        Error(String error) {
            mError = error;
        }

        String getError() {
            return mError;
        }

        /**
         * Searches all constants in turn, comparing each one's stored text with the argument; a
         * null argument matches nothing because equals is called on the constant's text.
         */
        public static Error infer(String error) {
            for (Error s : Error.values()) {
                if (s.getError().equals(error)) {
                    return s;
                }
            }
            // Returns null for unknown or absent text, e.g. infer(null), and hasSuccess then
            // treats the error as absent.
            return null;
        }
    }


    // ---------------------------------------------------------------------------------------------
    // VARIABLES
    // ---------------------------------------------------------------------------------------------

    private SessionResponse.LoginInfo mSessionResponse;

    @Nullable
    private Error mError;

    // ---------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------------------------------------------------------

    public AnswerNewAccountCreation(SessionResponse.LoginInfo sessionResponse, @Nullable String error) {
        mSessionResponse = sessionResponse;
        mError = Error.infer(error);
    }

    // ---------------------------------------------------------------------------------------------
    // GETTER / SETTER
    // ---------------------------------------------------------------------------------------------

    public boolean hasSuccess() {
        // Example: login info present with error "AccountAlreadyExistsError" gives false, and null
        // login info gives false whatever the error.
        return mSessionResponse != null && mError == null;
    }

    public SessionResponse.LoginInfo getSessionResponse() {
        return mSessionResponse;
    }

    public void setSessionResponse(SessionResponse.LoginInfo sessionResponse) {
        mSessionResponse = sessionResponse;
    }

    @Nullable
    public Error getError() {
        return mError;
    }

    public void setError(@Nullable Error error) {
        mError = error;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
