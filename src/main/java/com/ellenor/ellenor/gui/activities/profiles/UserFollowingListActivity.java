/*
 * Lists the accounts one user follows, in read-only or selection mode, mirroring the followers
 * screen: createIntent packs the user id, the mode flag and the already selected ids, and
 * createFragment unpacks them into the fragment builder.
 */
package com.ellenor.ellenor.gui.activities.profiles;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.user.UserFollowingListFragmentBuilder;

import java.util.ArrayList;

public class UserFollowingListActivity extends SingleFragmentActivity {

    public static final String RESULT_PEOPLE_SELECTED = "result_people_selected";
    private static final String EXTRA_USER_ID = "com.ellenor.ellenor.gui.activities.extra_userId";
    private static final String EXTRA_SELECTED_UID_LIST = "com.ellenor.ellenor.gui.activities.extra_selected_uids";
    private static final String EXTRA_IS_SELECTIONNABLE = "com.ellenor.ellenor.gui.activities.extra_is_selctionable";

    public static Intent createIntent(Activity activity, String userId, ArrayList<String> peopleUids,
                                      boolean isSelectionnable) {
        Intent intent = new Intent(activity, UserFollowingListActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_IS_SELECTIONNABLE, isSelectionnable);
        intent.putExtra(EXTRA_SELECTED_UID_LIST, peopleUids);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // The flag defaults to false, and the user id and id list come back null when their extras
        // are missing, so a bare intent yields a non-selectable list with no user id.
        return new UserFollowingListFragmentBuilder(
                getIntent().getBooleanExtra(EXTRA_IS_SELECTIONNABLE, false),
                getIntent().getStringExtra(EXTRA_USER_ID))
                .selectedUidList(getIntent().getStringArrayListExtra(EXTRA_SELECTED_UID_LIST))
                .build();
    }
}
