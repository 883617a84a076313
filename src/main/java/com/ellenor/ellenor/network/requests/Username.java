/*
 * Request body carrying one username, which Gson writes as an object with the key username. The
 * value is fixed at construction, since there is no setter.
 */
package com.ellenor.ellenor.network.requests;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class Username {

    @SerializedName("username")
    private String mUsername;

    public Username(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
