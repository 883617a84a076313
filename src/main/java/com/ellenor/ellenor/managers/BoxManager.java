/*
 * Otto event-bus subscriber that receives box-open events and checks whether the box's user status
 * reports it as opened.
 */
package com.ellenor.ellenor.managers;

import com.ellenor.ellenor.bus.events.net.EventBoxOpen;
import com.squareup.otto.Subscribe;

public class BoxManager {

    @Subscribe
    public void onOpenBox(EventBoxOpen event) {
        if (event.getBox().getUserBoxStatus() != null && event.getBox().getUserBoxStatus().isOpened()) {
        }
    }
}
