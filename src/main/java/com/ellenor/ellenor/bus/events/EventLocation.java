package com.ellenor.ellenor.bus.events;

/**
 * Event, where we receive location
 */
public class EventLocation {
}
