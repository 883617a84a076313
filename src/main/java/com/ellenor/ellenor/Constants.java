package com.ellenor.ellenor;

/**
 * Both base URLs end with '/', and the API version is a separate value.
 */
public class Constants {

    //GCM
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    //SCHEME
    public static final String SCHEME = "ellenor://";
    //WebService API: the system property ellenor.server (e.g. http://127.0.0.1:8080/) points both at one server
    public static final String WS_COMMAND_BASE_URL = System.getProperty("ellenor.server", "https://command.api.example/");
    public static final String WS_QUERY_BASE_URL = System.getProperty("ellenor.server", "https://query.api.example/");
    public static final String API_VERSION = "alpha";
}
