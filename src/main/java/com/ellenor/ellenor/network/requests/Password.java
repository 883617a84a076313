package com.ellenor.ellenor.network.requests;

/**
 * Body of a call that the app declares but does not make yet.
 */
public class Password {
}
