/*
 * Starts another activity through the support library's compat layer in one of two ways: with a
 * shared-element scene transition tied to one view and a transition name, or with a pair of enter
 * and exit animation resources. Both paths build an options bundle and pass it with the intent in
 * a single start call.
 */
package com.ellenor.ellenor.gui.helper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

public class ActivityHelper {

    public static void startSceneActivity(final Activity activity, final Intent intent,
                                          final View transitionView, final String transitionName) {
        // The transition name must match the one given to the shared view in the started activity
        // for the element to animate between the two screens.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        transitionView,
                        transitionName);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    public static void startTransitionActivity(final Activity activity, final Intent intent,
                                          int animResIdEnter, int animResIdExit) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, animResIdEnter, animResIdExit);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
