// Stand-in for Google Play services' GoogleMap: keeps markers, circles, camera, settings and listeners in memory; draws
// the circles and markers on a plain background, with no map tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;
    private static final int TOUCH_RADIUS_DP = 24;
    private static final double EARTH_CIRCUMFERENCE_METERS = 40075016.686;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private final int[] mPadding = new int[4];
    private CameraPosition mCamera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mMapType;
    private boolean mMyLocationEnabled;
    private boolean mBuildingsEnabled = true;
    private boolean mIndoorEnabled = true;
    private int mWidth;
    private int mHeight;

    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;

    private Runnable mPendingAnimation;
    private CancelableCallback mPendingCallback;
    private boolean mCameraChangePosted;

    GoogleMap(Context context, GoogleMapOptions options) {
        mContext = context;
        mMapType = options != null ? options.getMapType() : MAP_TYPE_NORMAL;
    }

    // Markers and circles

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mMarkers, options);
        mMarkers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(mCircles, options);
        mCircles.add(circle);
        return circle;
    }

    public void clear() {
        mMarkers.clear();
        mCircles.clear();
    }

    // Camera

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(mCamera, width(), height(), mPadding, density());
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        mCamera = positionFor(update);
        if (!mCameraChangePosted) {
            mCameraChangePosted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCameraChangePosted = false;
                    notifyCameraChange();
                }
            });
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * The camera reaches its new position on the main looper; a later move first cancels it.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        // The camera jumps to its target on the next main-looper turn with no motion in this stub,
        // while Play services moves it gradually.
        cancelAnimation();
        final CameraPosition position = positionFor(update);
        mPendingCallback = callback;
        mPendingAnimation = new Runnable() {
            @Override
            public void run() {
                CancelableCallback finished = mPendingCallback;
                mPendingAnimation = null;
                mPendingCallback = null;
                mCamera = position;
                notifyCameraChange();
                if (finished != null) {
                    finished.onFinish();
                }
            }
        };
        mHandler.post(mPendingAnimation);
    }

    private void cancelAnimation() {
        if (mPendingAnimation != null) {
            CancelableCallback cancelled = mPendingCallback;
            mHandler.removeCallbacks(mPendingAnimation);
            mPendingAnimation = null;
            mPendingCallback = null;
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
    }

    private void notifyCameraChange() {
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCamera);
        }
    }

    private CameraPosition positionFor(CameraUpdate update) {
        if (update.mBounds == null) {
            return CameraPosition.fromLatLngZoom(update.mTarget, clampZoom(update.mZoom));
        }
        LatLngBounds bounds = update.mBounds;
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        // Before layout this uses the screen size, unlike Play services, which throws
        // IllegalStateException for newLatLngBounds on a map that has no size yet.
        double width = width() - mPadding[0] - mPadding[2] - 2 * update.mPadding;
        double height = height() - mPadding[1] - mPadding[3] - 2 * update.mPadding;
        double worldAtZoom0 = Projection.WORLD_DP * density();
        double scale = Math.min(width / ((east - west) * worldAtZoom0), height / ((south - north) * worldAtZoom0));
        // A single point fits at any zoom (scale infinite); a view with no room left fits nothing (scale not positive).
        float zoom = scale > 0 ? (float) (Math.log(scale) / Math.log(2)) : MIN_ZOOM;
        return CameraPosition.fromLatLngZoom(Projection.fromWorld((west + east) / 2, (north + south) / 2),
                clampZoom(zoom));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    // View

    void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    // Before layout the view is taken to fill the screen.
    private int width() {
        return mWidth > 0 ? mWidth : mContext.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return mHeight > 0 ? mHeight : mContext.getResources().getDisplayMetrics().heightPixels;
    }

    private float density() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    /**
     * Draws the visible circles, then the visible markers' images with their bottom centre on their position.
     */
    void draw(Canvas canvas) {
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double worldSize = Projection.WORLD_DP * density() * Math.pow(2, mCamera.zoom);
        for (Circle circle : mCircles) {
            if (!circle.isVisible()) {
                continue;
            }
            Point center = projection.toScreenLocation(circle.getCenter());
            double metersPerPixel = EARTH_CIRCUMFERENCE_METERS * Math.cos(Math.toRadians(circle.getCenter().latitude)) / worldSize;
            float radius = (float) (circle.getRadius() / metersPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(center.x, center.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
        for (Marker marker : mMarkers) {
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().toBitmap(mContext.getResources()) : null;
            // A marker without an icon is not drawn in this stub, while Play services draws its
            // default pin.
            if (marker.isVisible() && icon != null) {
                Point point = projection.toScreenLocation(marker.getPosition());
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), null);
            }
        }
    }

    /**
     * A finger dragged the map by (dx, dy) view pixels: the camera moves the other way by as much, and the listener
     * hears of it.
     */
    void onDrag(float dx, float dy) {
        cancelAnimation();
        Projection projection = getProjection();
        Point target = projection.toScreenLocation(mCamera.target);
        mCamera = CameraPosition.fromLatLngZoom(projection.fromScreenLocation(
                new Point(Math.round(target.x - dx), Math.round(target.y - dy))), mCamera.zoom);
        notifyCameraChange();
    }

    /**
     * A tap at a view point: the nearest visible marker within reach gets the marker click, else the map gets a map click.
     */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        Marker tapped = null;
        double nearest = TOUCH_RADIUS_DP * density();
        for (Marker marker : mMarkers) {
            Point point = projection.toScreenLocation(marker.getPosition());
            double distance = Math.hypot(point.x - x, point.y - y);
            if (marker.isVisible() && distance <= nearest) {
                nearest = distance;
                tapped = marker;
            }
        }
        if (tapped != null) {
            if (mOnMarkerClickListener != null) {
                // The listener's return value is ignored in this stub; in Play services, false
                // lets the default behaviour run, centring on the marker and opening its info
                // window.
                mOnMarkerClickListener.onMarkerClick(tapped);
            }
        } else if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    // Settings

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /**
     * The device's last known location while the my-location layer is on, else null.
     */
    public Location getMyLocation() {
        if (!mMyLocationEnabled) {
            return null;
        }
        return FusedLocationProviderApi.lastKnownLocation(mContext);
    }

    public boolean isBuildingsEnabled() {
        return mBuildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        mBuildingsEnabled = enabled;
    }

    public boolean isIndoorEnabled() {
        return mIndoorEnabled;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        mIndoorEnabled = enabled;
        return true;
    }

    // Listeners

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }
}
