/*
 * Boolean parameter whose text form is 1 for true and 0 for false.
 */
package com.ellenor.ellenor.network.requests;

public class ParamBool {

    private boolean mBoolean;

    public ParamBool(boolean aBoolean) {
        mBoolean = aBoolean;
    }

    @Override
    public String toString() {
        return (mBoolean ? "1" : "0");
    }

}
