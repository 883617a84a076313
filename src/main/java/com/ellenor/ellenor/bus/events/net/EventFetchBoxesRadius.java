/*
 * Pairs center Coordinates with a radius in meters for a radius query; the constructor takes
 * coordinates first, radius second.
 */
package com.ellenor.ellenor.bus.events.net;

import android.support.annotation.NonNull;

import com.ellenor.ellenor.models.Coordinates;

/**
 * Event for getting all boxes within a radius around the coordinates
 */

public class EventFetchBoxesRadius {

    /**
     * Plain int with no range check, so zero or negative values pass through unchanged.
     */
    private int mRadiusInMeter;
    @NonNull
    private Coordinates mCoordinates;

    public EventFetchBoxesRadius(@NonNull Coordinates coordinates, int radiusInMeter) {
        mRadiusInMeter = radiusInMeter;
        mCoordinates = coordinates;
    }

    public int getRadiusInMeter() {
        return mRadiusInMeter;
    }

    @NonNull
    public Coordinates getCoordinates() {
        return mCoordinates;
    }
}
