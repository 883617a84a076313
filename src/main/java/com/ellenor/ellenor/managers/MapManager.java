/*
 * Wraps one GoogleMap and manages a single circle whose radius is Box.sBoxDistanceRadiusInMeters.
 * setUpMapIfNeeded turns on location UI and adds the circle. The draw and zoom methods then move
 * the circle's centre and frame the camera around it. The zoom is derived from the radius by
 * getZoomLevel. The animation helpers lock gestures during the camera move and unlock them on
 * finish or cancel. release drops the map and context.
 */
package com.ellenor.ellenor.managers;

import android.content.Context;
import android.os.Build;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.box.Box;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.sellevex.toolkit.callbacks.CompletionEmpty;
import com.sellevex.toolkit.utils.ConverterUtils;

public class MapManager {

    private GoogleMap mMap;
    private Context mContext;
    /**
     * Created only by setUpMapIfNeeded. It stays null until that runs with a non-null map.
     */
    private Circle mMapLocationCircle;


    public MapManager(GoogleMap map, Context context) {
        mMap = map;
        mContext = context;
    }

    public GoogleMap getMap() {
        return mMap;
    }

    /**
     * Must run before drawCircle or zoomInstaOnCircle, which use the circle without checking it.
     * zoomOnCircle does nothing until it has run.
     */
    public void setUpMapIfNeeded() {
        if (mMap != null) {
            mMap.setMyLocationEnabled(true);
            // Zoom buttons are shown only when the hardware name contains "goldfish", the Android
            // emulator's hardware.
            mMap.getUiSettings().setZoomControlsEnabled(Build.HARDWARE.contains("goldfish"));
            mMap.getUiSettings().setMyLocationButtonEnabled(true); //Display camera center button
            mMap.getUiSettings().setMapToolbarEnabled(true); //Map toolbar
            mMapLocationCircle = mMap.addCircle(createLocationCircle());
        }
    }

    /**
     * Creates the options of the location circle drawn on the map
     * @return
     */
    private CircleOptions createLocationCircle() {
        double radiusInMeters = Box.sBoxDistanceRadiusInMeters;
        int strokeColor = mContext.getResources().getColor(R.color.fgb__main_light_green); //outline
        int shadeColor = mContext.getResources().getColor(R.color.fgb__main_light_green_alpha); //fill

        // The centre starts at (0, 0) and is moved to a real position by drawCircle or the zoom
        // methods.
        return new CircleOptions()
                .visible(true)
                .radius(radiusInMeters)
                .center(new LatLng(0, 0))
                .fillColor(shadeColor)
                .strokeColor(strokeColor)
                .strokeWidth(ConverterUtils.dp2px(mContext, 1));
    }

    /**
     * To animate map camera to a given location
     * @param cameraUpdate
     */
    public void animateCamera(CameraUpdate cameraUpdate) {
        animateCamera(cameraUpdate, null);
    }

    /**
     * To animate map camera to a given location
     * @param cameraUpdate
     */
    public void animateCamera(CameraUpdate cameraUpdate, final CompletionEmpty callbackEmpty) {
        // Gestures are locked for the animation and re-enabled in both onFinish and onCancel, so
        // an interrupted animation never leaves the map frozen. The optional callback likewise
        // fires in both cases.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        mMap.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                mMap.getUiSettings().setAllGesturesEnabled(true);
                if (callbackEmpty != null) {
                    callbackEmpty.onComplete();
                }
            }

            @Override
            public void onCancel() {
                mMap.getUiSettings().setAllGesturesEnabled(true);
                if (callbackEmpty != null) {
                    callbackEmpty.onComplete();
                }
            }
        });
    }

    public void release() {
        // After release, no method that touches mMap or mContext may be called.
        mMap = null;
        mContext = null;
    }

    /**
     * Only moves the circle. The camera stays where it is.
     */
    public void drawCircle(LatLng latLng) {
        mMapLocationCircle.setCenter(latLng);
    }

    public void zoomInstaOnCircle(Coordinates coordinates) {
        mMapLocationCircle.setCenter(coordinates.getLatLng());
        float zoomLevel = getZoomLevel(mMapLocationCircle);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mMapLocationCircle.getCenter(), zoomLevel);
        // Jumps the camera without animation, unlike zoomOnCircle.
        mMap.moveCamera(cameraUpdate);
    }

    public void zoomOnCircle(Coordinates coordinates, final CompletionEmpty callbackEmpty) {
        // Does nothing when no circle has been created. It does not lock gestures itself but
        // re-enables them when the animation ends.
        if (mMapLocationCircle != null) {
            mMapLocationCircle.setCenter(coordinates.getLatLng());
            float zoomLevel = getZoomLevel(mMapLocationCircle);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mMapLocationCircle.getCenter(), zoomLevel);
            mMap.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    mMap.getUiSettings().setAllGesturesEnabled(true);
                    if (callbackEmpty != null) {
                        callbackEmpty.onComplete();
                    }
                }

                @Override
                public void onCancel() {
                    mMap.getUiSettings().setAllGesturesEnabled(true);
                    if (callbackEmpty != null) {
                        callbackEmpty.onComplete();
                    }
                }
            });
        }
    }

    /**
     * Returns 11 when the circle is null.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 11;
        if (circle != null){
            // Frames 1.5 times the radius. With a radius of 1000 m: radius = 1500, scale = 3, and
            // 16 − log2(3) ≈ 14.42, which truncates to 14. With a radius of 500 m: scale = 1.5,
            // which gives 15. Each doubling of the framed distance zooms out one level.
            double radius = circle.getRadius() + circle.getRadius() / 2;
            double scale = radius / 500;
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel;
    }

}
