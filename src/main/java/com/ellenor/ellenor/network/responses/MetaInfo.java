package com.ellenor.ellenor.network.responses;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * The "meta" part of every reply: the status code and, on failure, the server's error code.
 */
public class MetaInfo {

    @SerializedName("code")
    private int mCode;

    @SerializedName("error")
    private String mError;

    public int getCode() {
        return mCode;
    }

    public String getError() {
        return mError;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
