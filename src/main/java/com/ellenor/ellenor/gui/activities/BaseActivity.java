/*
 * Shared base for the app's screens: it inflates the layout chosen by the subclass, requires a
 * toolbar in it and installs that toolbar as the support action bar, giving every screen but
 * MainActivity a back arrow. Between onResume and onPause it registers itself (unless
 * auto-registration is turned off) and a fresh inner listener on the event bus. That listener
 * opens the connection screen on an unauthorized event and shows an alert when a location request
 * fails with no resolution. The up button and the system back key both go through handleBackPress,
 * which lets the fragment in the container take over back handling.
 */
package com.ellenor.ellenor.gui.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.events.EventRequestLocationFailed;
import com.ellenor.ellenor.bus.events.EventUserUnauthorized;
import com.ellenor.ellenor.utils.CroutonToast;
import com.google.android.gms.common.ConnectionResult;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.ui.AppContext;
import com.squareup.otto.Subscribe;

public abstract class BaseActivity extends ActionBarActivity {
    /**
     * Read in both onResume and onPause, so a subclass must set it before the first onResume and
     * keep it fixed while resumed; otherwise a register without a matching unregister, or the
     * reverse, would reach the bus.
     */
    private boolean mIsAutoRegisteringEventBus = true;

    private boolean mIsVisible;
    private View mActionBarSeparatorView;
    /**
     * A new anonymous subscriber is built on each resume, and onPause unregisters exactly the
     * instance that was registered.
     */
    private Object mListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.fgb__toolbar);
        // May be null when the layout has no separator; setActionBarSeparatorVisible then needs a
        // layout that includes it.
        mActionBarSeparatorView = findViewById(R.id.fgb__fragment_activity_separator_view);

        if (toolbar == null) {
            throw new IllegalStateException("No toolbar added to the layout");
        }

        this.setSupportActionBar(toolbar);

        // MainActivity keeps the toolbar's own background and shows no up arrow; every other
        // screen clears the background and uses the custom back drawable.
        if (!(this instanceof MainActivity)) {
            this.getSupportActionBar().setBackgroundDrawable(null);

            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.fgb_btn_back);
            this.getSupportActionBar().setHomeAsUpIndicator(upArrow);

        }
    }

    protected Context getContext() {
        return AppContext.getContext();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null titles are ignored, and so is any title set before onCreate has installed the
        // support action bar.
        if (title != null && this.getSupportActionBar() != null) {
            super.setTitle(title);
            Twig.e("BaseActivity", "title : " + title);
            this.getSupportActionBar().setTitle(title);
        }
    }

    protected abstract int getLayoutResId();


    protected void setActionBarSeparatorVisible(boolean shouldBeVisible) {
        mActionBarSeparatorView.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // The toolbar's up button behaves exactly like the hardware back key.
            case android.R.id.home:
                handleBackPress();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public Toolbar getMainToolBar() {
        return (Toolbar) findViewById(R.id.fgb__toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mIsAutoRegisteringEventBus)
            BusProvider.getBus().register(this);
        mListener = new Object() {
            @Subscribe
            public void onSignedOut(EventUserUnauthorized eventSignedOut) {
                startActivity(ConnectionActivity.createIntent(BaseActivity.this));
            }

            @Subscribe
            public void onLocationRequestFailed(EventRequestLocationFailed event) {
                ConnectionResult connectionResult = event.getConnectionResult();
                // The alert is shown only when Play services offer no resolution; a resolvable
                // failure is not handled here.
                if (!connectionResult.hasResolution()) {
                    CroutonToast.show(BaseActivity.this, R.string.fgb__box_open_button_undefined, CroutonToast.Style.ALERT);
                }
            }
        };
        BusProvider.getBus().register(mListener);
        mIsVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mIsAutoRegisteringEventBus)
            BusProvider.getBus().unregister(this);
        BusProvider.getBus().unregister(mListener);
        mIsVisible = false;
    }

    protected void setAutoRegisterEventBus(boolean isAutoRegisteringEventBus) {
        this.mIsAutoRegisteringEventBus = isAutoRegisteringEventBus;
    }

    protected boolean isVisible() {
        return mIsVisible;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * If the container fragment implements OnBackPress it fully replaces the default, so it must
     * finish or pop on its own if it needs to; an empty container or a fragment without the
     * interface (the ClassCastException path) falls back to the standard back behaviour.
     */
    protected void handleBackPress() {
        try {
            OnBackPress fragment = (OnBackPress) getSupportFragmentManager().findFragmentById(R.id.fgb__fragment_container);

            if (fragment != null) {
                fragment.onBackPress();
            } else {
                super.onBackPressed();
            }
        } catch (ClassCastException e) {
            super.onBackPressed();
        }
    }

    /**
     * Implemented by container fragments that want to intercept the up and back presses routed
     * through handleBackPress.
     */
    public interface OnBackPress {
        public void onBackPress();
    }
}
