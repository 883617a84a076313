/*
 * Hosts the login fragment and routes the forgot-password dialog's reset request to it, since the
 * dialog reports to its activity through the OnPasswordResetRequest callback.
 */
package com.ellenor.ellenor.gui.activities.profiles;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.dialogs.ForgotPasswordDialogFragment;
import com.ellenor.ellenor.gui.fragments.LoginFragment;

public class LoginActivity extends SingleFragmentActivity implements
        ForgotPasswordDialogFragment.OnPasswordResetRequest {

    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return LoginFragment.newInstance();
    }

    /**
     * The cast holds because createFragment only ever returns a LoginFragment.
     */
    @Override
    public void onPasswordResetRequest(String email) {
        ((LoginFragment) getSingleFragment()).onPasswordForgotRequest(email);
    }
}
