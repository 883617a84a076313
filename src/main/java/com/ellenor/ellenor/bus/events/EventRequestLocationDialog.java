/*
 * Wraps a Google Play services Status so a bus subscriber can receive it; the status reference is
 * final and set once.
 */
package com.ellenor.ellenor.bus.events;

import com.google.android.gms.common.api.Status;

public class EventRequestLocationDialog {

    private final Status mStatus;

    public EventRequestLocationDialog(Status status) {
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
