/*
 * Hosts the current user's profile fragment; the launch intent carries no extras, so createIntent
 * only names the target class and createFragment needs no input.
 */
package com.ellenor.ellenor.gui.activities.profiles;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.user.MyProfileFragment;

public class MyProfileActivity extends SingleFragmentActivity {

    public static Intent createIntent(Activity activity) {
        Intent it = new Intent(activity, MyProfileActivity.class);
        return it;
    }

    @Override
    protected Fragment createFragment() {
        return MyProfileFragment.newInstance();
    }
}
