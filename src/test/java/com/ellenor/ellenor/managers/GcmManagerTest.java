/*
 * Robolectric tests, run under the app's own runner, check that the push registration id reaches
 * the server after sign-in and is sent again only when the app's version code changes. Both tests
 * use the TestApp sign-up, sign-out and login-screen sign-in helpers, then poll the runner's
 * server with waitFor until the expected state appears.
 */
package com.ellenor.ellenor.managers;

import android.content.pm.PackageInfo;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GcmManagerTest {

    /**
     * Reads the id from the secure preferences under GcmManager's key. A missing id gives the
     * empty string, so the checks below fail instead of throwing.
     */
    private static String storedPushId() {
        return PreferencesManager.getInstance().getSecureSharedPreferences().getString(GcmManager.PROPERTY_REG_ID, "");
    }

    @Test
    public void signingInSendsTheDevicePushIdToTheServer() throws Exception {
        String username = TestApp.signUp("push");
        TestApp.signOut();
        TestApp.signInOnLoginScreen(username);
        AppTestRunner.waitFor(() -> AppTestRunner.SERVER.pushId(username) != null);
        // Shows that a real registration id was stored and not just the empty default.
        assertTrue(storedPushId().startsWith("APA91"));
        assertEquals(storedPushId(), AppTestRunner.SERVER.pushId(username));
    }

    @Test
    public void theStoredPushIdIsSentAgainOnlyAfterAnAppUpdate() throws Exception {
        String first = TestApp.signUp("pusha");
        TestApp.signOut();
        String second = TestApp.signUp("pushb");
        TestApp.signOut();
        TestApp.signInOnLoginScreen(first);
        AppTestRunner.waitFor(() -> AppTestRunner.SERVER.pushId(first) != null);
        TestApp.signOut();

        TestApp.signInOnLoginScreen(second);
        // There is no event to wait for here, so the test idles for one second and then checks
        // that nothing was sent for the second account.
        long end = System.currentTimeMillis() + 1000;
        AppTestRunner.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(AppTestRunner.SERVER.pushId(second));
        TestApp.signOut();

        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Raising the version code held by the shadow package manager makes the app look updated,
        // and that is the condition under which the stored id is sent again.
        info.versionCode++;
        TestApp.signInOnLoginScreen(second);
        AppTestRunner.waitFor(() -> AppTestRunner.SERVER.pushId(second) != null);
        // Both accounts end up with the same id, so the stored id is re-sent rather than fetched
        // anew for each account.
        assertEquals(AppTestRunner.SERVER.pushId(first), AppTestRunner.SERVER.pushId(second));
    }
}
