/*
 * Carries the BoxUser to open, set once by the constructor; getBox returns that BoxUser.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.box.BoxUser;

/**
 * Event, for open a ellenor
 */

public class EventBoxOpen {

    private BoxUser mBox;

    public EventBoxOpen(BoxUser box) {
        mBox = box;
    }

    public BoxUser getBox() {
        return mBox;
    }
}
