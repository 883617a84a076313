package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.box.Box;

/**
 * Event, for delete box from server
 */

public class EventDeleteBox {

    private Box mBox;

    /**
     * Carries the whole box, not just its id, as given.
     */
    public EventDeleteBox(Box box) {
        mBox = box;
    }

    public Box getBox() {
        return mBox;
    }
}
