/*
 * Lists the followers of one user, optionally letting people be picked from it. createIntent
 * stores the user id, the selectable flag and the preselected ids; createFragment passes the flag
 * and user id as required builder arguments and the id list as an optional one.
 */
package com.ellenor.ellenor.gui.activities.profiles;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.user.UserFollowersListFragment;
import com.ellenor.ellenor.gui.fragments.user.UserFollowersListFragmentBuilder;

import java.util.ArrayList;

public class UserFollowersListActivity extends SingleFragmentActivity {

    public static final String RESULT_PEOPLE_SELECTED = "result_people_selected";
    private static final String EXTRA_USER_ID = "com.ellenor.ellenor.gui.activities.extra_userId";
    private static final String EXTRA_SELECTED_UID_LIST = "com.ellenor.ellenor.gui.activities.extra_selected_uids";
    /**
     * The user-id and selected-ids keys match those of the following list, but this flag key
     * differs from that screen's, so a flag set for one is not seen by the other.
     */
    private static final String EXTRA_IS_SELECTIONNABLE = "com.ellenor.ellenor.gui.activities.extra_is_selectionnable";

    public static Intent createIntent(Activity activity, String userId,
            ArrayList<String> selectedUidList, boolean isSelection) {
        Intent intent = new Intent(activity, UserFollowersListActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_IS_SELECTIONNABLE, isSelection);
        intent.putExtra(EXTRA_SELECTED_UID_LIST, selectedUidList);
        return intent;
    }

    @Override
    protected UserFollowersListFragment createFragment() {
        return new UserFollowersListFragmentBuilder(getIntent()
                .getBooleanExtra(EXTRA_IS_SELECTIONNABLE, false),
                getIntent().getStringExtra(EXTRA_USER_ID))
                .selectedUidList(getIntent().getStringArrayListExtra(EXTRA_SELECTED_UID_LIST))
                .build();
    }
}
