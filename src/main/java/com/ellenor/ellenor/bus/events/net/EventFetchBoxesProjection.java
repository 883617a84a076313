/*
 * Pairs an optional Coordinates point with a CoordinatesProjection describing the area to query;
 * both are set once and read through getters.
 */
package com.ellenor.ellenor.bus.events.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.network.requests.CoordinatesProjection;

/**
 * Event for getting all boxes in a projected square
 */

public class EventFetchBoxesProjection {

    /**
     * May be null, so subscribers must check getCoordinates before use; the projection has no such
     * annotation.
     */
    @Nullable
    private Coordinates mCoordinates;
    private CoordinatesProjection mCoordinateProjection;

    public EventFetchBoxesProjection(@Nullable Coordinates coordinates, CoordinatesProjection coordinateProjection) {
        mCoordinates = coordinates;
        mCoordinateProjection = coordinateProjection;
    }

    public CoordinatesProjection getCoordinateProjection() {
        return mCoordinateProjection;
    }

    @Nullable
    public Coordinates getCoordinates() {
        return mCoordinates;
    }
}
