/*
 * Keeps a process-wide queue of received pushes and shows them under one fixed notification ID, so
 * each redraw replaces the previous one. Callers add a push and then call createNotification,
 * which draws a single or grouped notification from the whole queue. killNotifications cancels
 * that notification and empties the queue.
 */
package intercom.intercomsdk.gcm;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import intercom.intercomsdk.models.PushNotification;

import java.util.ArrayList;
import java.util.List;

public class GcmNotificationManager {

    private final NotificationManager notificationManager;
    /**
     * A single fixed ID means the single and grouped forms occupy the same notification slot.
     */
    private static final int NOTIFICATION_ID = 9999997;
    /**
     * Because it is static, the queue outlives any one manager instance and is shared by all
     * instances in the process.
     */
    private static final List<PushNotification> notifications = new ArrayList<PushNotification>();
    private final GcmNotificationBuilder gcmNotificationBuilder = new GcmNotificationBuilder();

    protected GcmNotificationManager(NotificationManager notificationManager){
        this.notificationManager = notificationManager;
    }

    protected void killNotifications(){
        notificationManager.cancel(NOTIFICATION_ID);
        notifications.clear();
    }

    protected List<PushNotification> getNotifications(){
        return notifications;
    }

    protected void addNotification(PushNotification notification){
        notifications.add(notification);
    }

    protected void createNotification(String messageType, Context context){
        // Only plain GCM messages are drawn. For any other type the queue is kept but nothing is
        // shown, and an empty queue draws nothing either.
        if(GoogleCloudMessaging.MESSAGE_TYPE_GCM.equals(messageType)){
            if(notifications.size() == 1){
                gcmNotificationBuilder.createSingleNotification(notifications.get(0), notificationManager, NOTIFICATION_ID, context);
            } else if (notifications.size() > 1){
                gcmNotificationBuilder.createGroupedNotification(notifications, notificationManager, NOTIFICATION_ID, context);
            }
        }
    }
}
