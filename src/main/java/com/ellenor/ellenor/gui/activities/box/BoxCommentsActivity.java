/*
 * Opens the comments screen for a box, reached either with a full BoxUser or with only the box
 * uid. Each createIntent overload fills one of the two extras. createFragment reads both and
 * passes both to the builder, so whichever was not set arrives as null.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.BoxCommentsFragment;
import com.ellenor.ellenor.gui.fragments.box.BoxCommentsFragmentBuilder;
import com.ellenor.ellenor.models.box.BoxUser;

public class BoxCommentsActivity extends SingleFragmentActivity {
    private static final String EXTRA_USER_BOX = "com.ellenor.ellenor.gui.activities.box.BoxCommentsActivity.extra_userBox";
    private static final String EXTRA_BOX_UID = "com.ellenor.ellenor.gui.activities.box.BoxCommentsActivity.extra_boxUid";


    public static Intent createIntent(Activity activity, BoxUser boxUser) {
        Intent intent = new Intent(activity, BoxCommentsActivity.class);
        intent.putExtra(EXTRA_USER_BOX, boxUser);
        return intent;
    }

    /**
     * Takes a Context rather than an Activity and adds FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when an activity is started from outside an activity context.
     */
    public static Intent createIntent(Context context, String boxUid) {
        Intent intent = new Intent(context, BoxCommentsActivity.class);
        intent.putExtra(EXTRA_BOX_UID, boxUid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected BoxCommentsFragment createFragment() {
        return new BoxCommentsFragmentBuilder().boxUser((BoxUser) getIntent().getParcelableExtra(EXTRA_USER_BOX))
                                               .boxUid(getIntent().getStringExtra(EXTRA_BOX_UID)).build();
    }
}
