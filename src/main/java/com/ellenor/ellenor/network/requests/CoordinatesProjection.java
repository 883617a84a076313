/*
 * Holds a map area as two opposite corners, bottom-left and top-right, with plain getters and
 * setters.
 */
package com.ellenor.ellenor.network.requests;

import com.ellenor.ellenor.models.Coordinates;

public class CoordinatesProjection {

    private Coordinates mBottomLeft;
    private Coordinates mTopRight;

    /**
     * The corners are stored as given, and nothing checks that bottomLeft lies below and to the
     * left of topRight.
     */
    public CoordinatesProjection(Coordinates bottomLeft, Coordinates topRight) {
        mBottomLeft = bottomLeft;
        mTopRight = topRight;
    }

    public Coordinates getBottomLeft() {
        return mBottomLeft;
    }

    public void setBottomLeft(Coordinates bottomLeft) {
        mBottomLeft = bottomLeft;
    }

    public Coordinates getTopRight() {
        return mTopRight;
    }

    public void setTopRight(Coordinates topRight) {
        mTopRight = topRight;
    }
}
