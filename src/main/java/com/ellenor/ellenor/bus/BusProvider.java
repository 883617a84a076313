package com.ellenor.ellenor.bus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The one Otto bus of the app: screens post events on it, services post their answers back.
 */
public final class BusProvider {

    private static Bus sBus = new Bus(ThreadEnforcer.ANY);

    private BusProvider() {
    }

    public static Bus getBus() {
        return sBus;
    }
}
