/*
 * Robolectric test of how the app handles push messages, which TestApp.push sends as alternating
 * keys and values. It reads the notification posted under id 1 from the shadow
 * NotificationManager, and the intent saved in its PendingIntent. A message with a uri opens the
 * box screen for that link. One without a uri opens MainActivity. A deleted_messages push leaves
 * the shown notification as it was. After handling, no service start is queued and no wake lock is
 * still held.
 */
package com.ellenor.ellenor.gui.activities.notifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import static com.ellenor.ellenor.TestApp.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GcmReceiverTest {

    /**
     * Every push checked here reuses id 1, so this reads whichever text was posted last.
     */
    private static Notification shown() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void anAppPushShowsANotificationThatOpensItsLinkOrTheMainScreen() {
        Application application = RuntimeEnvironment.getApplication();
        // The last path segment of the uri, b42, must come through as the box id extra of the
        // opened intent.
        push("uri", "ellenor://boxes/b42", "message", "Your box was liked");
        assertEquals("Your box was liked", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(shown().contentIntent).getSavedIntent();
        assertEquals(BoxDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("b42", opened.getStringExtra("com.ellenor.ellenor.gui.activities.extra_box_uid"));
        // Handling ends in the receiver: no service start is queued, and any wake lock it took has
        // been released.
        assertNull(shadowOf(application).getNextStartedService());
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock == null || !wakeLock.isHeld());

        push("message", "Welcome");
        assertEquals("Welcome", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(shown().contentIntent).getSavedIntent().getComponent().getClassName());

        // This push posts nothing new, so the text from the previous push is still shown.
        push("message_type", "deleted_messages", "message", "3 deleted");
        assertEquals("Welcome", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
