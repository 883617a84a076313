package com.ellenor.ellenor.gui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

/**
 * Base for the dialogs here: fills the @Arg fields, and keeps the dialog on the event bus between
 * onResume and onPause, as BaseFragment does for fragments.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private MaterialDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
    }

    @Override
    public void onPause() {
        BusProvider.getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        cancelProgress();
        super.onDestroyView();
    }

    /**
     * Shows a waiting dialog over this one until cancelProgress.
     */
    protected void showProgress() {
        cancelProgress();
        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.fgb__misc_loading)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    protected void cancelProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
