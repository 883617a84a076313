/*
 * Gson request body pairing a code with a password, written under the keys code and password.
 */
package com.ellenor.ellenor.network.requests;

import com.ellenor.ellenor.models.account.PasswordCrypted;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class CodePassword {

    @SerializedName("code")
    private String mCode;

    @SerializedName("password")
    private PasswordCrypted mPassword;

    public CodePassword(String code, String password) {
        mCode = code;
        // The plain password is wrapped in PasswordCrypted here and again in setPassword, so the
        // password field always holds that wrapper and never the raw string.
        mPassword = new PasswordCrypted(password);
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getPassword() {
        // Reads back through the wrapper, so the result is whatever PasswordCrypted reports.
        return mPassword.getPassword();
    }

    public void setPassword(String password) {
        mPassword = new PasswordCrypted(password);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
