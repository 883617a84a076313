package com.ellenor.ellenor.bus.events.net;

/**
 * Event for fetch ellenor from the server
 */

public class EventBoxGet {

    private String mBoxId;

    /**
     * Carries only the box id; null or empty ids pass unchecked.
     */
    public EventBoxGet(String boxId) {
        mBoxId = boxId;
    }

    public String getBoxId() {
        return mBoxId;
    }
}
