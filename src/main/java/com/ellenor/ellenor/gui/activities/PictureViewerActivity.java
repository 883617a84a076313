/*
 * Full-screen picture viewer that passes the URL from its launch intent to the fragment built by
 * PictureViewerFragmentBuilder.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.fragments.PictureViewerFragmentBuilder;

public class PictureViewerActivity extends SingleFragmentActivity {
    private static final String EXTRA_URL = "com.ellenor.ellenor.gui.activities.PictureViewerActivity.extra_url";

    public static Intent createIntent(Activity activity, String url){
        Intent intent = new Intent(activity, PictureViewerActivity.class);

        intent.putExtra(EXTRA_URL, url);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // The URL is a required builder argument, and it is null if the intent was not created
        // through createIntent.
        return new PictureViewerFragmentBuilder(getIntent().getStringExtra(EXTRA_URL)).build();
    }
}
