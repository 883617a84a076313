/*
 * Named HTTP status codes for checking responses: 401 unauthorized and 502 bad gateway.
 */
package com.ellenor.ellenor.managers;

public class ErrorManager {

    public static final int WS_UNAUTHORIZED = 401;
    public static final int BAD_GATEWAY = 502;
}
