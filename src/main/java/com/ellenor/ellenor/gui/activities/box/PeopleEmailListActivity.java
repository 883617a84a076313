/*
 * Hosts a fragment that shows a list of email addresses passed in by the caller. createIntent
 * stores the ArrayList as an extra, and createFragment reads it back as a string list for the
 * generated builder.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.PeopleEmailsListFragmentBuilder;

import java.util.ArrayList;

public class PeopleEmailListActivity extends SingleFragmentActivity {
    /**
     * Public so that code outside this class can use the same key for returned emails; nothing in
     * this class writes it.
     */
    public static final String RESULT_EMAILS = "result_emails";
    private static final String EXTRA_EMAILS = "com.ellenor.ellenor.gui.activities.box.PeopleEmailListActivity.extra_emails";

    public static Intent createIntent(Activity activity, ArrayList<String> emails) {
        Intent intent = new Intent(activity, PeopleEmailListActivity.class);
        intent.putExtra(EXTRA_EMAILS, emails);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return PeopleEmailsListFragmentBuilder.newPeopleEmailsListFragment(getIntent().getStringArrayListExtra(EXTRA_EMAILS));
    }
}
