/*
 * Handles each push intent on the service's worker thread. It either clears the shown notification
 * and queued pushes, or queues the parsed push and redraws the notification. Clearing happens when
 * no app identity is stored or the intent carries the remove action. Otherwise a push is shown
 * only if it is addressed to the SDK receiver and the chat head is hidden.
 */
package intercom.intercomsdk.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import intercom.intercomsdk.Bridge;
import intercom.intercomsdk.chathead.NotificationsService;
import intercom.intercomsdk.logger.Logger;
import intercom.intercomsdk.models.PushNotification;

public class GcmIntentService extends IntentService {

    /**
     * When an intent carries this action, the shown notification and the queued pushes are cleared
     * instead of a push being added.
     */
    public static final String ACTION_REMOVE_NOTIFICATION = "intercom_sdk_remove_notification";
    private static final String TAG = "GcmIntentService";
    private GcmNotificationManager gcmNotificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onHandleIntent call, so the manager exists for every intent
        // this instance handles.
        gcmNotificationManager = new GcmNotificationManager((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Initialised on each intent before the identity store is read, because the check below
        // depends on it.
        Bridge.init(getApplicationContext());
        // Without a stored app identity, incoming pushes are dropped and any shown notification is
        // cleared.
        if (!Bridge.getIdentityStore().appIdentityExists()) {
            gcmNotificationManager.killNotifications();
        } else if (ACTION_REMOVE_NOTIFICATION.equals(intent.getAction())) {
            gcmNotificationManager.killNotifications();
        } else {
            Bundle extras = intent.getExtras();
            // A null or empty extras bundle carries no push, so nothing is queued or drawn.
            if (extras != null && !extras.isEmpty()) {
                Logger.INTERNAL(TAG, "Notification Data Json :" + extras.getString("message"));
                PushNotification pushNotification = new PushNotification(extras);
                if(!pushNotification.getReceiver().isEmpty() && pushNotification.getReceiver().equals("intercom_sdk") &&
                        !NotificationsService.isChatheadVisible()) {
                    gcmNotificationManager.addNotification(pushNotification);
                    // The manager draws only plain GCM messages. For any other message type the
                    // push is still queued, but nothing is shown.
                    gcmNotificationManager.createNotification(GoogleCloudMessaging.getInstance(this)
                            .getMessageType(intent), this);
                }
            }
        }
        // Every path releases the wake lock that the receiver took for this intent.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
