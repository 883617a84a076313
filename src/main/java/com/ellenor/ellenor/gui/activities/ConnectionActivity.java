/*
 * Single-fragment screen hosting ConnectionFragment; BaseActivity launches it on an unauthorized
 * event, and MainActivity launches it when a signed-out user picks a menu entry that needs an
 * account.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.fragments.ConnectionFragment;

public class ConnectionActivity extends SingleFragmentActivity {
    public static Intent createIntent(Activity context) {
        Intent intent = new Intent(context, ConnectionActivity.class);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return ConnectionFragment.newInstance();
    }
}
