/*
 * Hosts the forgot-password fragment, passing it the code string carried as an intent extra.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.fragments.ForgotPasswordFragmentBuilder;

public class ForgotPasswordActivity extends SingleFragmentActivity {
    private static final String EXTRA_CODE = "com.ellenor.ellenor.gui.activities.ForgotPasswordActivity.extra_code";


    public static Intent createIntent(Activity activity, String code) {
        Intent intent = getIntent(code);
        intent.setClass(activity, ForgotPasswordActivity.class);

        return intent;
    }

    /**
     * An activity started from a context that is not an Activity has no task to join, so Android
     * requires FLAG_ACTIVITY_NEW_TASK here.
     */
    public static Intent createIntent(Context context, String code) {
        Intent intent = getIntent(code);
        intent.setClass(context, ForgotPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Shared by both overloads; it sets only the extra, and each caller then sets the target
     * class.
     */
    private static Intent getIntent(String code) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CODE, code);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // The code is null if the intent lacks the extra.
        return ForgotPasswordFragmentBuilder.newForgotPasswordFragment(getIntent().getStringExtra(EXTRA_CODE));
    }
}
