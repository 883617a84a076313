// Stand-in for Google Play services' Circle: a circle kept in its map's memory; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> mMapCircles;
    private LatLng mCenter;
    private double mRadius;
    private boolean mVisible;
    private final int mFillColor;
    private final int mStrokeColor;
    private final float mStrokeWidth;

    /**
     * Made by GoogleMap.addCircle, which passes the list of the map's circles.
     */
    public Circle(List<Circle> mapCircles, CircleOptions options) {
        mMapCircles = mapCircles;
        mCenter = options.getCenter();
        mRadius = options.getRadius();
        mVisible = options.isVisible();
        mFillColor = options.getFillColor();
        mStrokeColor = options.getStrokeColor();
        mStrokeWidth = options.getStrokeWidth();
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public double getRadius() {
        return mRadius;
    }

    public void setRadius(double radiusInMeters) {
        mRadius = radiusInMeters;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        mMapCircles.remove(this);
    }
}
