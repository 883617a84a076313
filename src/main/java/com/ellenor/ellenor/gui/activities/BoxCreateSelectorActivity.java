/*
 * Single-fragment screen that hosts the fragment from BoxCreateTypeSelectorFragment.newInstance();
 * createIntent builds its explicit launch intent, and SingleFragmentActivity adds the fragment on
 * first creation.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.fragments.box.BoxCreateTypeSelectorFragment;

public class BoxCreateSelectorActivity extends SingleFragmentActivity {

    public static Intent createIntent(Activity context) {
        Intent intent = new Intent(context, BoxCreateSelectorActivity.class);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return BoxCreateTypeSelectorFragment.newInstance();
    }
}
