/*
 * Wraps a Coordinates object parsed from the coordinates JSON key and measures distances from it
 * with android.location.Location.distanceBetween. This class's name shadows the platform class, so
 * the platform class is written with its full package.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class Location implements Parcelable {

    @SerializedName("coordinates")
    protected Coordinates mCoordinates;

    public Coordinates getCoordinates() {
        return mCoordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        mCoordinates = coordinates;
    }

    /**
     * The distance on the earth's surface between this location and the given coordinates, or null when either is
     * unknown (e.g. the user is not located).
     */
    public Distance getDistanceFrom(Coordinates coordinates) {
        if (mCoordinates == null || coordinates == null) {
            return null;
        }
        // distanceBetween writes the distance in meters into results[0]. It writes bearings only
        // into longer arrays, so one slot is enough.
        float[] results = new float[1];
        // This location is the start point and the given coordinates the end. The distance is the
        // same either way round; only bearings would depend on the order, and none are asked for.
        android.location.Location.distanceBetween(mCoordinates.getLat(), mCoordinates.getLng(),
                coordinates.getLat(), coordinates.getLng(), results);
        // Distance is built from the float meter value.
        return new Distance(results[0]);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        public Location createFromParcel(Parcel source) {
            Location target = new Location();
            LocationParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        LocationParcelablePlease.writeToParcel(this, dest, flags);
    }
}
