/*
 * Makes an FgbWebView the whole fragment view and, once the view exists, loads the URL kept in the
 * arguments under ARG_URL. The URL travels in the argument bundle, so it is there again when the
 * system recreates the fragment.
 */
package com.ellenor.ellenor.gui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellenor.ellenor.gui.views.FgbWebView;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the page at the URL given to newInstance in an FgbWebView.
 */
public class WebFragment extends BaseFragment {
    private static final String ARG_URL = "url";

    private FgbWebView mWebView;

    /**
     * Create the fragment through this method: onViewCreated reads getArguments(), which only
     * holds a bundle when one was set here.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new FgbWebView(getActivity());
        return mWebView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty URL leaves the page blank.
        String url = getArguments().getString(ARG_URL);
        if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the reference so the fragment does not keep the old web view after its view is
        // gone.
        mWebView = null;
        super.onDestroyView();
    }
}
