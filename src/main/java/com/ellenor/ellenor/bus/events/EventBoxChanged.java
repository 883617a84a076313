package com.ellenor.ellenor.bus.events;

import com.ellenor.ellenor.models.box.Box;

/**
 * Event in case when box changed
 */

public class EventBoxChanged {

    private Box mBox;

    /**
     * Stores the box reference as passed; null is not rejected.
     */
    public EventBoxChanged(Box box) {
        mBox = box;
    }

    public Box getBox() {
        return mBox;
    }
}
