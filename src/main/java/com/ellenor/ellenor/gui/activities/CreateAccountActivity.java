/*
 * Hosts CreateAccountFragment either for a new account or for editing an existing one, depending
 * on which extra the launch intent carries. The three createIntent overloads set no extra, a
 * NewAccount to prefill, or an AccountPrivateInfo to edit.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Intent;

import com.ellenor.ellenor.gui.fragments.CreateAccountFragment;
import com.ellenor.ellenor.gui.fragments.CreateAccountFragmentBuilder;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.models.account.NewAccount;

public class CreateAccountActivity extends SingleFragmentActivity {
    private static final String EXTRA_NEW_ACCOUNT = "com.ellenor.ellenor.gui.activities.extra_newAccount";
    private static final String EXTRA_EDIT_ACCOUNT = "com.ellenor.ellenor.gui.activities.extra_edit_account";

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, CreateAccountActivity.class);
    }

    public static Intent createIntent(Activity activity, NewAccount newAccount) {
        Intent intent = new Intent(activity, CreateAccountActivity.class);
        intent.putExtra(EXTRA_NEW_ACCOUNT, newAccount);
        return intent;
    }

    public static Intent createIntent(Activity activity, AccountPrivateInfo editAccount) {
        Intent intent = new Intent(activity, CreateAccountActivity.class);
        intent.putExtra(EXTRA_EDIT_ACCOUNT, editAccount);
        return intent;
    }

    @Override
    protected CreateAccountFragment createFragment() {
        NewAccount newAccount = getIntent().getParcelableExtra(EXTRA_NEW_ACCOUNT);
        AccountPrivateInfo editAccount = getIntent().getParcelableExtra(EXTRA_EDIT_ACCOUNT);

        // The edit extra takes priority: when it is present the builder gets editAccount;
        // otherwise it gets newAccount, which is null when the intent came from the argument-less
        // createIntent, so the fragment must accept a null account.
        return editAccount == null ? new CreateAccountFragmentBuilder().newAccount(newAccount).build() : new CreateAccountFragmentBuilder().editAccount(editAccount).build();
    }
}
