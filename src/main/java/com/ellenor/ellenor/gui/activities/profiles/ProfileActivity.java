/*
 * Shows a profile for an account given either as a full Account object or as just its id. Three
 * createIntent overloads each write one of two extras, and createFragment checks the Account extra
 * first and falls back to the id, so the fragment builder receives one of them.
 */
package com.ellenor.ellenor.gui.activities.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.user.ProfileFragmentBuilder;
import com.ellenor.ellenor.models.account.Account;

public class ProfileActivity extends SingleFragmentActivity {

    private static final String EXTRA_ACCOUNT = "com.ellenor.ellenor.gui.activities.extra_account";
    private static final String EXTRA_ACCOUNT_ID = "com.ellenor.ellenor.gui.activities.extra_account_id";

    public static Intent createIntent(Activity activity, Account account) {
        Intent it = new Intent(activity, ProfileActivity.class);
        it.putExtra(EXTRA_ACCOUNT, account);
        return it;
    }

    /**
     * Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; when called with an
     * Activity, Java picks the more specific Activity overload, which sets no flag.
     */
    public static Intent createIntent(Context context, Account account) {
        Intent it = new Intent(context, ProfileActivity.class);
        it.putExtra(EXTRA_ACCOUNT, account);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

    public static Intent createIntent(Context context, String accountId) {
        Intent it = new Intent(context, ProfileActivity.class);
        it.putExtra(EXTRA_ACCOUNT_ID, accountId);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

    @Override
    protected Fragment createFragment() {
        final Account account = getIntent().getParcelableExtra(EXTRA_ACCOUNT);

        // If neither extra is present, the id lookup yields null and the builder gets a null
        // account id.
        return account != null ? new ProfileFragmentBuilder().account(account).build() :
                new ProfileFragmentBuilder()
                        .accountId(getIntent().getStringExtra(EXTRA_ACCOUNT_ID))
                        .build();
    }
}
