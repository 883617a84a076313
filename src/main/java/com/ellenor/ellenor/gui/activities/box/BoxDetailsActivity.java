/*
 * Opens the details screen of a box identified either by a full BoxUser or by its uid. Four
 * createIntent overloads cover both inputs, first from an Activity and then from any Context with
 * FLAG_ACTIVITY_NEW_TASK set, since Android needs that flag when the caller is not an activity.
 * createFragment reads both extras and gives them to the builder, with the unset one as null.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.BoxDetailsFragment;
import com.ellenor.ellenor.gui.fragments.box.BoxDetailsFragmentBuilder;
import com.ellenor.ellenor.models.box.BoxUser;

public class BoxDetailsActivity extends SingleFragmentActivity {

    private static final String EXTRA_BOX_UID = "com.ellenor.ellenor.gui.activities.extra_box_uid";
    private static final String EXTRA_BOX_USER = "com.ellenor.ellenor.gui.activities.extra_boxUser";

    public static Intent createIntent(Activity activity, BoxUser boxUser) {
        Intent intent = new Intent(activity, BoxDetailsActivity.class);
        intent.putExtra(EXTRA_BOX_USER, boxUser);
        return intent;
    }

    public static Intent createIntent(Activity activity, String boxUid) {
        Intent intent = new Intent(activity, BoxDetailsActivity.class);
        intent.putExtra(EXTRA_BOX_UID, boxUid);
        return intent;
    }

    /**
     * Java picks the most specific overload, so an argument whose static type is Activity matches
     * the Activity versions above. These Context versions, which add the new-task flag, are chosen
     * only for other Context types.
     */
    public static Intent createIntent(Context context, BoxUser boxUser) {
        Intent intent = new Intent(context, BoxDetailsActivity.class);
        intent.putExtra(EXTRA_BOX_USER, boxUser);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createIntent(Context context, String boxUid) {
        Intent intent = new Intent(context, BoxDetailsActivity.class);
        intent.putExtra(EXTRA_BOX_UID, boxUid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected BoxDetailsFragment createFragment() {
        return new BoxDetailsFragmentBuilder(getIntent().getStringExtra(EXTRA_BOX_UID),
                                             (BoxUser) getIntent().getParcelableExtra(EXTRA_BOX_USER)).build();
    }
}
