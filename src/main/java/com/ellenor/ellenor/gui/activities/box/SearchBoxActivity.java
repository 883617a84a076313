/*
 * Launches a SearchBoxFragment. No extras are passed, so createIntent only names the class and
 * createFragment builds a new fragment whenever it is called.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.SearchBoxFragment;

public class SearchBoxActivity extends SingleFragmentActivity {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, SearchBoxActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return new SearchBoxFragment();
    }
}
