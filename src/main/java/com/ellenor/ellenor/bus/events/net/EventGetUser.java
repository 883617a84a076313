package com.ellenor.ellenor.bus.events.net;

/**
 * Event for getting user information from server
 */

public class EventGetUser {
}
