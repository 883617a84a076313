/*
 * Launches an AddressFinderFragment. The activity takes no extras, so createIntent only names the
 * class and createFragment builds a new fragment whenever it is called.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.AddressFinderFragment;

public class AddressFinderActivity extends SingleFragmentActivity {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, AddressFinderActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return new AddressFinderFragment();
    }
}
