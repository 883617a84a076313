package com.ellenor.ellenor.bus.events;

import com.google.android.gms.common.ConnectionResult;

/**
 * Event, that will be send in case if location failed
 */

public class EventRequestLocationFailed {

    /**
     * Keeps the Play services ConnectionResult so subscribers can see why connecting failed.
     */
    private ConnectionResult mConnectionResult;

    public EventRequestLocationFailed(ConnectionResult connectionResult) {
        mConnectionResult = connectionResult;
    }

    public ConnectionResult getConnectionResult() {
        return mConnectionResult;
    }
}
