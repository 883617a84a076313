package com.ellenor.ellenor.bus.events.net;

/**
 * Signout account
 */

public class EventSignOut {
}
