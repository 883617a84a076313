/*
 * Opens a friend-search screen whose fragment is configured from two intent extras: a flag saying
 * whether people can be selected, and the list of user ids already selected. Callers build the
 * launch intent with createIntent, and createFragment reads the same keys back, so the key
 * constants must stay identical on both sides.
 */
package com.ellenor.ellenor.gui.activities.friends;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragment;
import com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragmentBuilder;

import java.util.ArrayList;

public class SearchFriendsActivity extends SingleFragmentActivity {

    public static final String RESULT_PEOPLE_SELECTED = "result_people_selected";
    private static final String EXTRA_SELECTED_UID_LIST = "com.ellenor.ellenor.gui.activities.friends.SearchFriendsActivity.extra_selected_uid";
    private static final String EXTRA_IS_SELECTIONNABLE = "com.ellenor.ellenor.gui.activities.friends.SearchFriendsActivity.extra_isSelectionnable";

    public static Intent createIntent(Activity activity, ArrayList<String> selectedUidList,
            boolean isSelectionnable) {
        Intent intent = new Intent(activity, SearchFriendsActivity.class);
        // A missing flag reads back as false in createFragment, so the search is read-only unless
        // the caller turns selection on.
        intent.putExtra(EXTRA_IS_SELECTIONNABLE, isSelectionnable);
        intent.putStringArrayListExtra(EXTRA_SELECTED_UID_LIST, selectedUidList);
        return intent;
    }

    @Override
    protected SearchFriendsFragment createFragment() {
        return new SearchFriendsFragmentBuilder(
                getIntent().getBooleanExtra(EXTRA_IS_SELECTIONNABLE, false))
                .selectedUidList(getIntent().getStringArrayListExtra(EXTRA_SELECTED_UID_LIST))
                .build();
    }
}
