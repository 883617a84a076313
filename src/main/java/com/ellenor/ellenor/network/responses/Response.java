package com.ellenor.ellenor.network.responses;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Base for Api responses carrying meta information and a typed data payload.
 */
public abstract class Response<T> {

    @SerializedName("meta")
    private MetaInfo mMetaInfo;

    /**
     * Gson fills this from "data" with the type T fixed by the subclass; it stays null when the
     * key is absent.
     */
    @SerializedName("data")
    private T mResult;

    public MetaInfo getMetaInfo() {
        return mMetaInfo;
    }

    public void setMetaInfo(MetaInfo metaInfo) {
        mMetaInfo = metaInfo;
    }

    @Nullable
    public T getResult() { return mResult; }

    public void setResult(T result) { mResult = result; }
}
