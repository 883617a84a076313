/*
 * Carries the BoxCreation data for a new box, stored by the constructor and returned unchanged by
 * getBoxCreation.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.box.BoxCreation;

/**
 * Event for create new ellenor
 */

public class EventCreateEllenor {

    private BoxCreation mBoxCreation;

    public EventCreateEllenor(BoxCreation boxCreation) {
        mBoxCreation = boxCreation;
    }

    public BoxCreation getBoxCreation() {
        return mBoxCreation;
    }
}
