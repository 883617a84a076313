// Stand-in for Google Play services' MapView: a plain FrameLayout that holds a GoogleMap, tells it its size, draws it
// and passes taps and drags to it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap mMap;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMap = new GoogleMap(context, null);
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        mMap = new GoogleMap(context, options);
    }

    public GoogleMap getMap() {
        return mMap;
    }

    /**
     * Hands the map to the callback on the main looper.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }

    /**
     * Lifecycle calls do nothing in this stub and the map exists from construction, unlike Play
     * services' MapView, which needs onCreate and the other lifecycle calls forwarded before it
     * shows a map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mMap.setSize(width, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mMap.draw(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * Only single-pointer taps and drags reach the map in this stub, with no pinch or double-tap
     * zoom as in Play services' MapView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                mDragging |= Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop;
                if (mDragging) {
                    mMap.onDrag(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mMap.onTap((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}
