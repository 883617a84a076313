package com.ellenor.ellenor.managers;

import android.location.Location;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.network.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Map;

import intercom.intercomsdk.Intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class IntercomManagerTest {

    private static void moveTo(double lat, double lng) {
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class));
        locations.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSignedInUserIsRegisteredFollowedAndResetOnSignOut() throws Exception {
        String username = GcmManagerTest.newSignedOutAccount("intercom");
        GcmManagerTest.signInOnLoginScreen(username);
        AppTestRunner.waitFor(() -> Intercom.client().getRegistration() != null);
        assertEquals(username + "@example.org", Intercom.client().getRegistration().getEmail());
        assertEquals(SessionManager.getInstance().getAccountId(), Intercom.client().getRegistration().getUserId());
        Map<String, Object> attributes = Intercom.client().getUserAttributes();
        assertEquals(SessionManager.getInstance().getAccountId(), attributes.get("user_id"));
        assertEquals(username, ((Map<?, ?>) attributes.get("custom_attributes")).get("username"));

        moveTo(48.85, 2.35);
        assertEquals(48.85, Intercom.client().getUserAttributes().get("lat"));
        assertEquals(2.35, Intercom.client().getUserAttributes().get("lon"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fgb__activity_main_menu_me_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.fgb__menu_profile_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppTestRunner.waitFor(() -> Intercom.client().getRegistration() == null);
        moveTo(40.7, -74.0);
        assertTrue(Intercom.client().getUserAttributes().isEmpty());
    }
}
