/*
 * Shows the list belonging to one user, whose id travels in a single intent extra written by
 * createIntent and read in createFragment.
 */
package com.ellenor.ellenor.gui.activities.profiles;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.user.UserEllenorListFragmentBuilder;

public class UserEllenorListActivity extends SingleFragmentActivity {

    private static final String EXTRA_USER_ID = "com.ellenor.ellenor.gui.activities.extra_userId";

    public static Intent createIntent(Activity activity, String userId) {
        Intent intent = new Intent(activity, UserEllenorListActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // A launch without the extra passes null as the user id to the fragment factory.
        return UserEllenorListFragmentBuilder
                .newUserEllenorListFragment(getIntent().getStringExtra(EXTRA_USER_ID));
    }

}
