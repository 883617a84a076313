/*
 * Carries the BoxUser an unlike applies to, set once in the constructor and read back unchanged.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.box.BoxUser;

public class EventBoxUnlike {
    private BoxUser boxUser;

    public EventBoxUnlike(BoxUser boxUser) {
        this.boxUser = boxUser;
    }

    public BoxUser getBoxUser() {
        return boxUser;
    }

}
