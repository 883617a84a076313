package com.ellenor.ellenor.bus.events;

/**
 * User unauthorized in app
 */

public class EventUserUnauthorized {
}
