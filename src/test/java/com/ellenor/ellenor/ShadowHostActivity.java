// Stand-in for the host's part of Activity.navigateUpTo: a Robolectric shadow registered in robolectric.properties
// for the start and the tests.
package com.ellenor.ellenor;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * On a device the system finishes the screen back to its parent, which Robolectric leaves undone. Here the screen
 * finishes, as it does on a device when the parent is below it.
 */
@Implements(Activity.class)
public class ShadowHostActivity extends ShadowActivity {

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        realActivity.finish();
        return true;
    }
}
