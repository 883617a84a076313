/*
 * Carries one Coordinates value, which may be null, so subscribers must check getCoordinates
 * before using the position.
 */
package com.ellenor.ellenor.bus.answers;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.models.Coordinates;

public class AnswerLocation {

    @Nullable
    private Coordinates mCoordinates;

    public AnswerLocation(@Nullable Coordinates coordinates) {
        mCoordinates = coordinates;
    }

    @Nullable
    public Coordinates getCoordinates() {
        return mCoordinates;
    }
}
