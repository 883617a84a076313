/*
 * Opens the share screen for a box. One createIntent overload stores a Box object and the other
 * stores a box uid under its own key. createFragment reads only the object extra, casts it to
 * BoxUser and gives it to the builder.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.BoxShareFragment;
import com.ellenor.ellenor.gui.fragments.box.BoxShareFragmentBuilder;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxUser;

public class BoxShareActivity extends SingleFragmentActivity {

    private static final String EXTRA_BOX = "com.ellenor.ellenor.gui.activities.box.BoxShareActivity.extra_ box";
    private static final String EXTRA_BOX_UID = "com.ellenor.ellenor.gui.activities.box.BoxShareActivity.extra_boxUid";

    public static Intent createIntent(Activity activity, Box box) {
        Intent intent = new Intent(activity, BoxShareActivity.class);
        intent.putExtra(EXTRA_BOX, box);
        return intent;
    }

    /**
     * Stores the uid under EXTRA_BOX_UID, whereas createFragment reads EXTRA_BOX, so on this path
     * the builder receives null.
     */
    public static Intent createIntent(Activity activity, String boxUid) {
        Intent intent = new Intent(activity, BoxShareActivity.class);
        intent.putExtra(EXTRA_BOX_UID, boxUid);
        return intent;
    }

    @Override
    protected BoxShareFragment createFragment() {
        return BoxShareFragmentBuilder.newBoxShareFragment((BoxUser) getIntent().getParcelableExtra(EXTRA_BOX));
    }
}
