package com.ellenor.ellenor.gui.views.layouts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.managers.PreferencesManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.sellevex.toolkit.helpers.ViewUtils;

/**
 * Map with two floating buttons: one toggles between normal and hybrid map types, the other
 * centres on the device location.
 */
public class CustomMapView extends FrameLayout {

    @InjectView(R.id.fgb__view_map_map_view)                protected MapView            mMapView;
    @InjectView(R.id.fgb__view_map_mode_fab_button)         protected FloatingActionButton mSwitchTypeButton;
    @InjectView(R.id.fgb__view_map_localisation_fab_button) protected FloatingActionButton mLocalisationButton;

    /**
     * Holds the mode the next click will apply, not the mode on screen. Each map-ready callback
     * sets it to the mode other than the one it applies.
     */
    private int mNextMode;

    public CustomMapView(Context context) {
        this(context, null);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.fgb__view_map, this, true);
        ButterKnife.inject(this);

        Drawable localisationDrawable = ViewUtils.getTintedDrawable(getContext(), R.drawable.fgb__ic_current_location, R.color.fgb__main_green);
        mLocalisationButton.setIconDrawable(localisationDrawable);

        // The last applied mode is restored from preferences, defaulting to MAP_TYPE_NORMAL on
        // first run.
        mNextMode = PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT).getInt(PreferencesManager.DefaultPreferencesKey.MAP_MODE, GoogleMap.MAP_TYPE_NORMAL);

        updateMode(mNextMode);
    }

    @OnClick(R.id.fgb__view_map_mode_fab_button)
    public void onClickMapTypeButton() {
        updateMode(mNextMode);
    }

    @OnClick(R.id.fgb__view_map_localisation_fab_button)
    public void onClickLocalisationButton() {
        // getMap can return null before the map is ready, and getMyLocation returns null without a
        // location fix. In both cases the click does nothing.
        GoogleMap map = mMapView.getMap();
        if (map != null) {
            Location location = map.getMyLocation();
            if (location != null) {
                // Zoom level 14 is applied together with the move, in one animation.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14));
            }
        }
    }

    /**
     * Applies mode once the map is ready. Example: saved HYBRID gives mNextMode HYBRID, init
     * shows hybrid and flips it to NORMAL, so the first click shows normal and flips it back to
     * HYBRID.
     */
    private void updateMode(final int mode) {
        // Kept here, as the injected field is null while the view is detached.
        final FloatingActionButton switchTypeButton = mSwitchTypeButton;
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Applies the given mode and keeps the other one for the next click
                mNextMode = (mode == GoogleMap.MAP_TYPE_NORMAL) ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL;
                // The applied mode is what gets persisted, so the map reopens in the type last
                // shown.
                PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT)
                                  .edit()
                                  .putInt(PreferencesManager.DefaultPreferencesKey.MAP_MODE, mode)
                                  .apply();

                // The icon shows the type now applied. Every type other than normal gets the
                // satellite icon.
                if (mode == GoogleMap.MAP_TYPE_NORMAL) {
                    switchTypeButton.setIcon(R.drawable.fgb__ic_map_mode_normal);
                } else {
                    switchTypeButton.setIcon(R.drawable.fgb__ic_map_mode_satellite);
                }

                googleMap.setMapType(mode);
            }
        });
    }

    //********************************************************************************************
    // Public Methods
    //********************************************************************************************

    public MapView getMapView() {
        return mMapView;
    }

    //********************************************************************************************
    // Life cycle
    //********************************************************************************************

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the injected view fields again after a detach nulled them.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulls the three injected view fields until the view is attached again.
        ButterKnife.reset(this);
    }

    //********************************************************************************************
    // Getters / Setters
    //********************************************************************************************

    public void showButtons(boolean show) {

        // GONE rather than INVISIBLE, so hidden buttons take no layout space.
        int visibility = (show) ? VISIBLE : GONE;
        mLocalisationButton.setVisibility(visibility);
        mSwitchTypeButton.setVisibility(visibility);
    }
}
