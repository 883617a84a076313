package com.ellenor.ellenor.bus.events.net;

/**
 * Event, for fetch all boxes
 */

public class EventFetchAllBox {
}
