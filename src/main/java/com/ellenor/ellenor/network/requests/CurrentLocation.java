package com.ellenor.ellenor.network.requests;

import com.ellenor.ellenor.models.Coordinates;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Gson request body reporting a position, with a push identifier, a device type, coordinates under
 * location and an Interval under interval. No constructor is declared, so every field is null
 * until its setter runs.
 */
public class CurrentLocation {

    @SerializedName("push_id")
    private String mPushId;

    @SerializedName("device_type")
    private String mDeviceType;

    @SerializedName("location")
    private Coordinates mLocation;

    /**
     * Written as a nested object, for example {"value":15,"unit":"MINUTES"}, because Interval
     * carries its own SerializedName keys.
     */
    @SerializedName("interval")
    private Interval mInterval;

    public Coordinates getLocation() {
        return mLocation;
    }

    public void setLocation(Coordinates location) {
        mLocation = location;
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
