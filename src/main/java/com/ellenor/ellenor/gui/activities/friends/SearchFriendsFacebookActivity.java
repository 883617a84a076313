/*
 * Opens the Facebook friend search with the same two extras as the other search screens: whether
 * people may be selected, and the user ids already selected. createIntent stores them,
 * createFragment turns them into the fragment through its builder, and results returned to this
 * activity go to the superclass untouched.
 */
package com.ellenor.ellenor.gui.activities.friends;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFacebookFragment;
import com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFacebookFragmentBuilder;

import java.util.ArrayList;

public class SearchFriendsFacebookActivity extends SingleFragmentActivity {

    public static final String RESULT_PEOPLE_SELECTED = "result_people_selected";
    private static final String EXTRA_SELECTED_UID_LIST = "com.ellenor.ellenor.gui.activities.extra_selected_uids";
    private static final String EXTRA_IS_SELECTIONNABLE = "com.ellenor.ellenor.gui.activities.friends.SearchFriendsFacebookActivity.extra_isSelectionnable";

    public static Intent createIntent(Activity activity, ArrayList<String> selectedUids,
            boolean isSelectionnable) {
        Intent intent = new Intent(activity, SearchFriendsFacebookActivity.class);
        intent.putExtra(EXTRA_IS_SELECTIONNABLE, isSelectionnable);
        intent.putExtra(EXTRA_SELECTED_UID_LIST, selectedUids);
        return intent;
    }

    @Override
    protected SearchFriendsFacebookFragment createFragment() {
        return new SearchFriendsFacebookFragmentBuilder(
                getIntent().getBooleanExtra(EXTRA_IS_SELECTIONNABLE, false))
                .selectedUidList(getIntent().getStringArrayListExtra(EXTRA_SELECTED_UID_LIST))
                .build();
    }

    /**
     * Adds nothing after the superclass call; any handling of returned results happens outside
     * this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
