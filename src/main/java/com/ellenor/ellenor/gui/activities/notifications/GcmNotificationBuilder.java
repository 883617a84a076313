/*
 * Builds the notification shown for a push message. Tapping it opens the screen that the message's
 * uri maps to, or the main activity when no mapping exists, and the message text appears both
 * collapsed and expanded.
 */
package com.ellenor.ellenor.gui.activities.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.helper.SchemeRedirectionHelper;

public class GcmNotificationBuilder extends NotificationCompat.Builder {

    public GcmNotificationBuilder(Context context, String uri, String message) {
        super(context);
        Intent intent = SchemeRedirectionHelper.getRedirectionIntent(context, uri);
        // The main-activity intent is the fallback; it is replaced only when the helper returns a
        // non-null redirection intent. Request code 0 with flags 0 lets Android hand back an
        // existing PendingIntent whose intent is equal apart from extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), 0);
        if (intent != null) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }

        setContentIntent(pendingIntent);
        setDefaults(Notification.DEFAULT_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setCategory("social");
        }
        setSmallIcon(R.drawable.fgb_ic_notification);
        setContentTitle(context.getString(R.string.fgb__app_name));
        setAutoCancel(true);
        setColor(context.getResources().getColor(R.color.fgb__main_green));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle
                .bigText(message);

        setStyle(bigTextStyle);
        setContentText(message);
    }

}
