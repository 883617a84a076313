/*
 * Carries the BoxUser a like applies to, set once in the constructor and read back unchanged.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.box.BoxUser;

public class EventBoxLike {
    private BoxUser boxUser;

    public EventBoxLike(BoxUser boxUser) {
        this.boxUser = boxUser;
    }

    public BoxUser getBoxUser() {
        return boxUser;
    }
}
