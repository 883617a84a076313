/*
 * Carries the friend search query string, set once by the constructor.
 */
package com.ellenor.ellenor.bus.events.net;

public class EventSearchFriend {

    private String mQuery;

    public EventSearchFriend(String query) {
        mQuery = query;
    }

    public String getQuery() {
        return mQuery;
    }

}
