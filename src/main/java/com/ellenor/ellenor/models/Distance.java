/*
 * Wraps a distance in meters and turns it into display text using format strings read from the
 * application context.
 */
package com.ellenor.ellenor.models;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.R;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Class representing a distance in meters.
 */
public class Distance {
    private double mDistanceInMeters;

    public Distance(double distanceInMeters) {
        mDistanceInMeters = distanceInMeters;
    }

    public double getDistanceInMeters() {
        return mDistanceInMeters;
    }

    public void setDistanceInMeters(double distanceInMeters) {
        mDistanceInMeters = distanceInMeters;
    }

    /**
     * Below 1000 meters, the meter format receives the rounded meters. Otherwise the kilometer
     * format receives meters divided by 1000 and rounded. So 999.6 shows as 1000 with the meter
     * format, 1499 shows as 1 kilometer and 1500 as 2.
     */
    public String getDistanceString() {
        return mDistanceInMeters < 1000 ?
                String.format(FgbApplication.getContext().getString(R.string.fgb__box_distance_m_format), (int) Math.round(mDistanceInMeters)) :
                String.format(FgbApplication.getContext().getString(R.string.fgb__box_distance_km_format), (int) Math.round(mDistanceInMeters / 1000.0));
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
