/*
 * Drives Intercom pushes end to end: a fake push goes to the receiver, the service it started is
 * run by hand, and the posted notification is inspected. One push gives a titled notification that
 * opens MainActivity with the conversation link. A second push merges into a summary with a count.
 * Once the stored ApiKey is removed, a push leaves no notification shown.
 */
package intercom.intercomsdk.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.gui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GcmIntentServiceTest {

    /**
     * Pushes an intercom message and runs the service the intercom receiver started for it.
     */
    private static void pushAndHandle(String author, String body) throws Exception {
        // The keys form the payload: the receiver name, the conversation id and the fields used
        // for the title and text.
        TestApp.push("receiver", "intercom_sdk", "conversation_id", "42", "author_name", author,
                "app_name", "Ellenor", "body", body);
        // Robolectric records started services instead of running them, so the recorded intent is
        // taken here and the service is built and started with it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);
        // Waits until the latest wake lock is released before the notification is inspected.
        AppTestRunner.waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void anIntercomPushBecomesANotificationAndSeveralAreGrouped() throws Exception {
        ShadowNotificationManager notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        pushAndHandle("Ann", "Hi there");
        // Nothing is posted under id 1; the Intercom notification appears under 9999997 instead.
        assertNull(notifications.getNotification(1));
        Notification notification = notifications.getNotification(9999997);
        // The title joins the author and app name from the payload: Ann and Ellenor give "Ann from
        // Ellenor".
        assertEquals("Ann from Ellenor", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hi there", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(com.ellenor.ellenor.R.drawable.intercomsdk_default_push, notification.getSmallIcon().getResId());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // A tap opens MainActivity with a data string built from intercom_sdk and the conversation
        // id 42 from the push.
        assertEquals("intercom_sdk/conversation_id=42", opened.getDataString());

        // The second push reuses the same id and replaces the first notification with a summary
        // counting both messages.
        pushAndHandle("Bob", "Still there?");
        notification = notifications.getNotification(9999997);
        assertEquals("New messages", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You have 2 new messages", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Removing ApiKey from Intercom's preferences leaves no app identity, and after that push
        // no notification remains under the id.
        RuntimeEnvironment.getApplication().getSharedPreferences("INTERCOM_SDK_DATA", 0).edit().remove("ApiKey").commit();
        pushAndHandle("Cy", "Without an app identity");
        assertNull(notifications.getNotification(9999997));
    }
}
