/*
 * Common fragment base. onCreate fills @Arg fields from the arguments bundle through FragmentArgs.
 * While the flag is set, the fragment is on the shared event bus from onResume to onPause.
 * Subclasses get helpers for the host toolbar and OK-only dialogs, and a back press finishes the
 * host activity.
 */
package com.ellenor.ellenor.gui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.gui.activities.BaseActivity;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.sellevex.toolkit.ui.AppContext;

public abstract class BaseFragment extends Fragment implements BaseActivity.OnBackPress {
    /**
     * Read in both onResume and onPause, so change it before onResume runs to keep register and
     * unregister paired.
     */
    private boolean mIsAutoRegisteringEventBus = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass can only use its @Arg fields once its own
        // onCreate has called super.
        FragmentArgs.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsAutoRegisteringEventBus) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    public void onPause() {
        if (mIsAutoRegisteringEventBus) {
            // Unregisters before super.onPause so no bus event reaches a fragment that is pausing.
            BusProvider.getBus().unregister(this);
        }
        super.onPause();
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    protected Toolbar getMainToolbar(){
        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException.
        return ((BaseActivity)getActivity()).getMainToolBar();
    }

    protected void setAutoRegisterEventBus(boolean isAutoRegisteringEventBus) {
        mIsAutoRegisteringEventBus = isAutoRegisteringEventBus;
    }

    @Override
    public void onBackPress() {
        getActivity().finish();
    }

    protected MaterialDialog getDialog(int title, int content){
        return getDialog(getString(title), getString(content));
    }

    protected MaterialDialog getDialog(String title, String content){
        return new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .positiveText(android.R.string.ok)
                .build();
    }
}
