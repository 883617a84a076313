/*
 * Models an Api reply that carries only the "meta" object and no "data" payload, filled by Gson
 * under that name and printed by reflecting over its field.
 */
package com.ellenor.ellenor.network.responses;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ResponseNoResult {

    @SerializedName("meta")
    private MetaInfo mMetaInfo;

    public MetaInfo getMetaInfo() {
        return mMetaInfo;
    }

    public void setMetaInfo(MetaInfo metaInfo) {
        mMetaInfo = metaInfo;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
