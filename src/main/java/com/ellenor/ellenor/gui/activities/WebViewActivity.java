/*
 * Opens a web page inside a hosted fragment: createIntent stores the URL as an extra, and
 * createFragment reads it back to build a WebFragment.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.fragments.WebFragment;

public class WebViewActivity extends SingleFragmentActivity {
    /**
     * Intent key for the URL. createIntent writes it and createFragment reads it, so the two must
     * stay identical.
     */
    private static final String EXTRA_URL = "com.ellenor.ellenor.gui.activities.extra_url";


    public static Intent createIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return WebFragment.newInstance(getIntent().getStringExtra(EXTRA_URL));
    }
}
