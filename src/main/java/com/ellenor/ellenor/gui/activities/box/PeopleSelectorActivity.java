/*
 * Hosts a people-selection fragment seeded with a list of uids. createIntent stores the list with
 * putStringArrayListExtra, and createFragment reads it with the matching getter before passing it
 * to the generated builder.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.PeopleSelectorFragment;
import com.ellenor.ellenor.gui.fragments.box.PeopleSelectorFragmentBuilder;

import java.util.ArrayList;

public class PeopleSelectorActivity extends SingleFragmentActivity {
    /**
     * Public key for the selected people, for use by code outside this class; this class defines
     * it but never writes it.
     */
    public static final String RESULT_PEOPLE_SELECTED = "extra_people_selected";
    private static final String EXTRA_PEOPLES_UID = "com.ellenor.ellenor.gui.activities.box.PeopleSelectorActivity.extra_peoplesUid";

    public static Intent createIntent(Activity activity, ArrayList<String> peoplesUid) {
        Intent intent = new Intent(activity, PeopleSelectorActivity.class);
        intent.putStringArrayListExtra(EXTRA_PEOPLES_UID, peoplesUid);
        return intent;
    }

    @Override
    protected PeopleSelectorFragment createFragment() {
        return PeopleSelectorFragmentBuilder.newPeopleSelectorFragment(getIntent().getStringArrayListExtra(
                EXTRA_PEOPLES_UID));
    }
}
