/*
 * Gson request body pairing a push identifier with a device type, with the type sent under the key
 * platform.
 */
package com.ellenor.ellenor.network.requests;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class PushId {

    @SerializedName("push_id")
    private String mPushId;

    /**
     * The field name and the JSON key differ here: mDeviceType is written as platform, not
     * device_type.
     */
    @SerializedName("platform")
    private String mDeviceType;

    public String getPushId() {
        return mPushId;
    }

    public void setPushId(String pushId) {
        mPushId = pushId;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
