/*
 * Opens the edit screen for a box given only its uid string. createIntent stores the uid, and
 * createFragment passes it to the generated builder's constructor.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.BoxEditFragment;
import com.ellenor.ellenor.gui.fragments.box.BoxEditFragmentBuilder;
import com.sellevex.toolkit.twig.Twig;

public class BoxEditActivity extends SingleFragmentActivity {
    private static final String EXTRA_BOX_USER_UID = "com.ellenor.ellenor.gui.activities.box.BoxEditActivity.extra_boxUser";

    public static Intent createIntent(Activity activity, String boxUserUid) {
        Intent intent = new Intent(activity, BoxEditActivity.class);
        intent.putExtra(EXTRA_BOX_USER_UID, boxUserUid);
        // Writes the uid to the Twig log before the intent is returned; the intent itself does not
        // depend on this call.
        Twig.e("BoxEditActivity", " : " + boxUserUid);
        return intent;
    }

    @Override
    protected BoxEditFragment createFragment() {
        Twig.e("BoxEditActivity", " : " + getIntent().getStringExtra(EXTRA_BOX_USER_UID));
        return new BoxEditFragmentBuilder(getIntent().getStringExtra(EXTRA_BOX_USER_UID)).build();
    }
}
