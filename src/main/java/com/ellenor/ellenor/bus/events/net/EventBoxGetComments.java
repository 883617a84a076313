/*
 * Carries the BoxUser whose comments are requested; field, parameter and getter are marked
 * non-null, though nothing here checks it at runtime.
 */
package com.ellenor.ellenor.bus.events.net;

import android.support.annotation.NonNull;

import com.ellenor.ellenor.models.box.BoxUser;

/**
 * Event, for get comments for single box
 */

public class EventBoxGetComments {

    @NonNull
    private BoxUser mBoxUser;

    public EventBoxGetComments(@NonNull BoxUser boxUser) {
        mBoxUser = boxUser;
    }

    @NonNull
    public BoxUser getBoxUser() {
        return mBoxUser;
    }
}
