/*
 * Gson request body with a push identifier, a device type, coordinates under location and an
 * Interval. Every field is null until its setter runs, because no constructor is declared.
 */
package com.ellenor.ellenor.network.requests;

import com.ellenor.ellenor.models.Coordinates;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class UserLocationRequest {
    @SerializedName("push_id")
    private String mPushId;

    @SerializedName("device_type")
    private String mDeviceType;

    @SerializedName("location")
    private Coordinates mCoordinates;

    /**
     * The Interval is sent under the key unit, so the JSON nests it as, for example,
     * "unit":{"value":15,"unit":"MINUTES"}. A reader expecting the key interval, as
     * CurrentLocation uses, will not find it here.
     */
    @SerializedName("unit")
    private Interval mInterval;

    public Coordinates getCoordinates() {
        return mCoordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        mCoordinates = coordinates;
    }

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

    public Interval getInterval() {
        return mInterval;
    }

    public void setInterval(Interval interval) {
        mInterval = interval;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
