/*
 * Single-fragment screen hosting IntroFragment with the toolbar separator hidden.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.fragments.IntroFragment;

public class IntroActivity extends SingleFragmentActivity {

    public static Intent createIntent(Activity context) {
        return new Intent(context, IntroActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, which inflates the layout and looks up the separator view.
        setActionBarSeparatorVisible(false);
    }

    @Override
    protected Fragment createFragment() {
        return IntroFragment.newInstance();
    }
}
