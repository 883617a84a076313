package com.ellenor.ellenor.gui.activities.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows each app push (extras "uri" and "message") as a GcmNotificationBuilder notification.
 * Pushes whose "receiver" is "intercom_sdk" are left to the intercom receiver.
 */
public class GcmReceiver extends BroadcastReceiver {
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_RECEIVER = "receiver";
    private static final String INTERCOM_RECEIVER = "intercom_sdk";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        // Only plain messages are shown: deleted-messages and send-error pushes carry no text.
        if (INTERCOM_RECEIVER.equals(intent.getStringExtra(EXTRA_RECEIVER)) || StringUtils.isEmpty(message)
                || !GoogleCloudMessaging.MESSAGE_TYPE_GCM.equals(GoogleCloudMessaging.getInstance(context).getMessageType(intent))) {
            return;
        }
        GcmNotificationBuilder builder = new GcmNotificationBuilder(context, intent.getStringExtra(EXTRA_URI), message);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
