// Stand-in for the Facebook Android SDK's Response: the outcome of a Request (its error, if any).
package com.facebook;

public class Response {

    private final Exception mError;

    Response(Exception error) {
        mError = error;
    }

    public Exception getError() {
        return mError;
    }
}
