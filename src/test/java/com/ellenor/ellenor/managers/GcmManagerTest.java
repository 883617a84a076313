package com.ellenor.ellenor.managers;

import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
import com.ellenor.ellenor.bus.events.net.EventSignOut;
import com.ellenor.ellenor.gui.activities.profiles.LoginActivity;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.network.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GcmManagerTest {

    /**
     * Creates an account (which leaves its session open) and signs out of it.
     */
    static String newSignedOutAccount(String prefix) throws Exception {
        NewAccount account = new NewAccount();
        account.setUserName(prefix + System.nanoTime());
        account.setEmail(account.getUserName() + "@example.org");
        account.setPassword("secret1");
        BusProvider.getBus().post(new EventNewAccountCreation(account));
        AppTestRunner.waitFor(() -> SessionManager.getInstance().hasSession());
        BusProvider.getBus().post(new EventSignOut());
        AppTestRunner.waitFor(() -> !SessionManager.getInstance().hasSession());
        return account.getUserName();
    }

    static void signInOnLoginScreen(String username) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.fgb__fragment_login_username_edit_view)).setText(username);
        ((EditText) activity.findViewById(R.id.fgb__fragment_login_password_edit_text)).setText("secret1");
        activity.findViewById(R.id.fgb__fragment_login_sign_in_button).performClick();
        AppTestRunner.waitFor(() -> SessionManager.getInstance().hasSession());
    }

    private static String storedPushId() {
        return PreferencesManager.getInstance().getSecureSharedPreferences().getString(GcmManager.PROPERTY_REG_ID, "");
    }

    @Test
    public void signingInSendsTheDevicePushIdToTheServer() throws Exception {
        String username = newSignedOutAccount("push");
        signInOnLoginScreen(username);
        AppTestRunner.waitFor(() -> AppTestRunner.SERVER.pushId(username) != null);
        assertTrue(storedPushId().startsWith("APA91"));
        assertEquals(storedPushId(), AppTestRunner.SERVER.pushId(username));
    }

    @Test
    public void theStoredPushIdIsSentAgainOnlyAfterAnAppUpdate() throws Exception {
        String first = newSignedOutAccount("pusha");
        String second = newSignedOutAccount("pushb");
        signInOnLoginScreen(first);
        AppTestRunner.waitFor(() -> AppTestRunner.SERVER.pushId(first) != null);
        BusProvider.getBus().post(new EventSignOut());
        AppTestRunner.waitFor(() -> !SessionManager.getInstance().hasSession());

        signInOnLoginScreen(second);
        long end = System.currentTimeMillis() + 1000;
        AppTestRunner.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(AppTestRunner.SERVER.pushId(second));
        BusProvider.getBus().post(new EventSignOut());
        AppTestRunner.waitFor(() -> !SessionManager.getInstance().hasSession());

        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionCode++;
        signInOnLoginScreen(second);
        AppTestRunner.waitFor(() -> AppTestRunner.SERVER.pushId(second) != null);
        assertEquals(AppTestRunner.SERVER.pushId(first), AppTestRunner.SERVER.pushId(second));
    }
}
