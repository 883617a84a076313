/*
 * Opens the contacts-based friend search, passing a selectable flag and the preselected user ids
 * through the launch intent; createIntent writes them and createFragment reads them back under the
 * same private keys.
 */
package com.ellenor.ellenor.gui.activities.friends;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.friends.SearchFriendsContactsFragment;
import com.ellenor.ellenor.gui.fragments.friends.SearchFriendsContactsFragmentBuilder;

import java.util.ArrayList;

public class SearchFriendsContactsActivity extends SingleFragmentActivity {

    public static final String RESULT_PEOPLE_SELECTED = "result_people_selected";
    /**
     * Same key string as the Facebook search and the followers and following lists, so an intent
     * built for any of them carries the id list under a key the others also read.
     */
    private static final String EXTRA_SELECTED_UID_LIST = "com.ellenor.ellenor.gui.activities.extra_selected_uids";
    private static final String EXTRA_IS_SELECTABLE = "com.ellenor.ellenor.gui.activities.friends.SearchFriendsContactsActivity.extra_isSelectable";

    public static Intent createIntent(Activity activity, ArrayList<String> selectedUids,
            boolean isSelectable) {
        Intent intent = new Intent(activity, SearchFriendsContactsActivity.class);
        intent.putExtra(EXTRA_IS_SELECTABLE, isSelectable);
        intent.putExtra(EXTRA_SELECTED_UID_LIST, selectedUids);
        return intent;
    }

    @Override
    protected SearchFriendsContactsFragment createFragment() {
        return new SearchFriendsContactsFragmentBuilder(
                getIntent().getBooleanExtra(EXTRA_IS_SELECTABLE, false))
                .selectedUidList(getIntent().getStringArrayListExtra(EXTRA_SELECTED_UID_LIST))
                .build();
    }
}
