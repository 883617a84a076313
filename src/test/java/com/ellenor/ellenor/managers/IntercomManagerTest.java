/*
 * Drives sign-in, location moves and on-screen sign-out, and checks that the Intercom client gets
 * the signed-in user's registration and attributes. It then checks that all of these are cleared
 * after sign-out.
 */
package com.ellenor.ellenor.managers;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.network.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import intercom.intercomsdk.Intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class IntercomManagerTest {

    @Test
    public void theSignedInUserIsRegisteredFollowedAndResetOnSignOut() throws Exception {
        String username = TestApp.signUp("intercom");
        TestApp.signOut();
        TestApp.signInOnLoginScreen(username);
        AppTestRunner.waitFor(() -> Intercom.client().getRegistration() != null);
        // The registration email is the username at example.org, and the user id is the session's
        // account id.
        assertEquals(username + "@example.org", Intercom.client().getRegistration().getEmail());
        assertEquals(SessionManager.getInstance().getAccountId(), Intercom.client().getRegistration().getUserId());
        Map<String, Object> attributes = Intercom.client().getUserAttributes();
        assertEquals(SessionManager.getInstance().getAccountId(), attributes.get("user_id"));
        assertEquals(username, ((Map<?, ?>) attributes.get("custom_attributes")).get("username"));

        // A move pushes the coordinates into the user attributes as lat and lon, which are
        // compared as boxed doubles.
        TestApp.moveTo(new Coordinates(48.85, 2.35));
        assertEquals(48.85, Intercom.client().getUserAttributes().get("lat"));
        assertEquals(2.35, Intercom.client().getUserAttributes().get("lon"));

        // Sign-out runs from the Me screen of a fully set-up MainActivity, as a user would do it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main, R.id.fgb__activity_main_menu_me_text_view);
        TestApp.signOutOnScreen(main);
        AppTestRunner.waitFor(() -> Intercom.client().getRegistration() == null);
        // A move after sign-out must leave the attributes empty, which shows that location updates
        // stop with the session.
        TestApp.moveTo(new Coordinates(40.7, -74.0));
        assertTrue(Intercom.client().getUserAttributes().isEmpty());
    }
}
