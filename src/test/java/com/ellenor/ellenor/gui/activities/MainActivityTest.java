/*
 * Robolectric tests of the main screen, run under AppTestRunner. The first test follows a first
 * launch. The intro screen is queued to open, a box created just north of a random point shows as
 * one pin on the map, and a second application object built on the same base context starts no
 * activity. The second test clicks the drawer entries of a newly set-up MainActivity while signed
 * out, and checks which screen each one opens or which fragment fills the container. Both tests
 * read started activities from the one ShadowApplication in mApp, in the order the starts were
 * queued.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.gui.fragments.ConnectionFragment;
import com.ellenor.ellenor.gui.fragments.MapFragment;
import com.ellenor.ellenor.models.Coordinates;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /**
     * Each getNextStartedActivity call takes the oldest queued start off the list, so reads must
     * follow the order of the starts.
     */
    private final ShadowApplication mApp = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void firstStartShowsTheIntroThenDiscoverWithAPinForANearbyBoxAndASecondStartNoIntro() throws Exception {
        // Nothing in the test has run yet, so this intro start comes from the application's own
        // start-up.
        assertEquals(IntroActivity.class.getName(), mApp.getNextStartedActivity().getComponent().getClassName());

        // Latitude falls in [-30, 30) and longitude in [-150, 150). For example, random values of
        // 0.5 and 0.5 give (0, 0).
        Coordinates here = new Coordinates(Math.random() * 60 - 30, Math.random() * 300 - 150);
        TestApp.createBoxesNear(here, 0.002);
        MapFragment map = TestApp.map(TestApp.start(new Intent(), here));
        // Pins arrive asynchronously, so the test waits until exactly one single-box pin is shown.
        AppTestRunner.waitFor(() -> TestApp.pins(map, false).size() == 1);
        LatLng pin = TestApp.pins(map, false).iterator().next().getPosition();
        // The tolerance of 1e-9 degrees means the pin must sit exactly at the box, here.lat +
        // 0.002 with the same longitude.
        assertEquals(here.getLat() + 0.002, pin.latitude, 1e-9);
        assertEquals(here.getLng(), pin.longitude, 1e-9);

        AppTestRunner.forgetSingletons();
        // The second launch is built by hand: a new FgbApplication, attached to the existing base
        // context, then onCreate.
        FgbApplication second = new FgbApplication();
        // Application.attach is not public, so ReflectionHelpers calls it. It gives the new
        // application its base context before onCreate runs.
        ReflectionHelpers.callInstanceMethod(Application.class, second, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        second.onCreate();
        // The intro start was already taken off the queue above, so null here means the second
        // launch queued nothing.
        assertNull(mApp.getNextStartedActivity());
    }

    @Test
    public void drawerEntriesSignedOutAskToSignInOrOpenTheirScreen() {
        // Drains the intro start queued at launch, so the reads below see only what the clicks
        // start.
        mApp.getNextStartedActivity();
        // setup() runs create, start, post-create, resume and visible, which leaves a fully shown
        // activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.container(activity) instanceof MapFragment);

        // Signed out, each of these three entries must start ConnectionActivity, one start per
        // click.
        for (int entry : new int[]{R.id.fgb__activity_main_menu_create_text_view,
                R.id.fgb__activity_main_menu_notifications_text_view, R.id.fgb__activity_main_menu_find_friends_text_view}) {
            activity.findViewById(entry).performClick();
            assertEquals(ConnectionActivity.class.getName(), mApp.getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.fgb__activity_main_menu_intro_text_view).performClick();
        assertEquals(IntroActivity.class.getName(), mApp.getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestApp.container(activity) instanceof MapFragment);

        // Unlike the entries above, Me swaps the fragment in place and marks its own entry as
        // selected.
        activity.findViewById(R.id.fgb__activity_main_menu_me_text_view).performClick();
        assertTrue(TestApp.container(activity) instanceof ConnectionFragment);
        assertTrue(activity.findViewById(R.id.fgb__activity_main_menu_me_text_view).isSelected());
    }
}
