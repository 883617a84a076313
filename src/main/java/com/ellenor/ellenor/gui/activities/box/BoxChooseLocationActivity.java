/*
 * Passes a BoxFull to a location-choosing fragment. createIntent writes the box as a parcelable
 * extra, and createFragment reads it back under the same key and hands it to the generated
 * builder.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.BoxLocationFragment;
import com.ellenor.ellenor.gui.fragments.box.BoxLocationFragmentBuilder;
import com.ellenor.ellenor.models.box.BoxFull;

public class BoxChooseLocationActivity extends SingleFragmentActivity {
    private static final String EXTRA_BOX = "com.ellenor.ellenor.gui.activities.box.BoxChooseLocationActivity.extra_box";

    public static Intent createIntent(Activity activity, BoxFull box) {
        Intent intent = new Intent(activity, BoxChooseLocationActivity.class);
        intent.putExtra(EXTRA_BOX, box);
        return intent;
    }

    @Override
    protected BoxLocationFragment createFragment() {
        // If the extra is missing, getParcelableExtra returns null, and that null is passed to the
        // builder unchanged.
        return BoxLocationFragmentBuilder.newBoxLocationFragment((BoxFull) getIntent().getParcelableExtra(EXTRA_BOX));
    }
}
