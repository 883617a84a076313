/*
 * Carries the BoxFull to edit, stored by the constructor and returned unchanged by getBoxFull.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.box.BoxFull;

/**
 * Event, for edit single ellenor
 */

public class EventEditEllenor {

    private BoxFull mBoxFull;

    public EventEditEllenor(BoxFull boxFull) {
        mBoxFull = boxFull;
    }

    public BoxFull getBoxFull() {
        return mBoxFull;
    }
}
