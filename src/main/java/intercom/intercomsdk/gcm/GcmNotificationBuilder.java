/*
 * Builds and posts the status-bar notification for queued pushes under one caller-supplied ID, so
 * each post replaces the last. A single push gets a big-text notification with a sender avatar as
 * its large icon. Several pushes get an inbox-style summary with one line per push, the sender's
 * name in bold. Both share a base builder whose tap intent opens the app's launch activity with a
 * data URI. The small icon comes from a resource ID stored in shared preferences and falls back to
 * a bundled drawable, which also serves as the last-resort avatar.
 */
package intercom.intercomsdk.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import intercom.intercomsdk.R;
import intercom.intercomsdk.models.PushNotification;
import intercom.intercomsdk.utilities.AvatarUtils;
import intercom.intercomsdk.utilities.NameUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class GcmNotificationBuilder {

    /**
     * Format of the tap URI for a single push; conversation id 42 gives
     * intercom_sdk/conversation_id=42.
     */
    private final String conversationUri = "intercom_sdk/conversation_id=%s";


    protected void createSingleNotification(PushNotification notification,  NotificationManager notificationManager, int NOTIFICATION_ID, Context context){
        Uri destination = Uri.parse(String.format(conversationUri, notification.getConversationId()));
        NotificationCompat.Builder builder = getBaseNotificationBuilder(notification.getTitle(), notification.getMessage(), destination, context);
        // The avatar is built on the calling thread, which includes a network download whenever
        // the push has an image URL.
        builder.setLargeIcon(getAppIcon(notification, context));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getMessage()));
        notificationManager.notify(NOTIFICATION_ID, builder.build());

    }

    protected void createGroupedNotification(List<PushNotification> notifications, NotificationManager notificationManager, int NOTIFICATION_ID, Context context){
        // The grouped tap URI holds no conversation id. String.format with no arguments returns
        // the literal unchanged.
        Uri destination = Uri.parse(String.format("intercom_sdk/multiple_notifications"));
        // The collapsed text is the group message resource with the count filled in, so three
        // queued pushes put 3 in its placeholder.
        NotificationCompat.Builder builder = getBaseNotificationBuilder(context.getString(R.string.intercomsdk_groupTitle),
                String.format(context.getString(R.string.intercomsdk_groupMessage), notifications.size()), destination, context);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(context.getString(R.string.intercomsdk_groupExpandedTitle));
        for (PushNotification notification : notifications) {
            // Each line reads "name: message". The bold span covers only the first name.length()
            // characters, so for "Ann" characters 0 to 3 are bold and the colon is not.
            Spannable sb = new SpannableString(notification.getName() + ": " + notification.getMessage());
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, notification.getName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inboxStyle.addLine(sb);
        }
        builder.setStyle(inboxStyle);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private NotificationCompat.Builder getBaseNotificationBuilder( String title, String content, Uri destination, Context context) {
        Intent newIntent;
        PackageManager pm = context.getPackageManager();
        try {
            // getLaunchIntentForPackage returns null when the app has no launch activity. Throwing
            // sends that case to the same fallback as a missing package.
            newIntent = pm.getLaunchIntentForPackage(context.getPackageName());
            if(newIntent == null){
                throw new PackageManager.NameNotFoundException();
            }
            newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            newIntent.setData(destination);

        } catch (PackageManager.NameNotFoundException nameException) {
            // The fallback is an empty intent, so the notification still has a content intent.
            newIntent = new Intent();
        }
        // Request code and flags are both 0, so an existing matching PendingIntent is returned as
        // it is.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, newIntent, 0);
        return new NotificationCompat.Builder(context)
                .setSmallIcon(getAppIconResId(context))
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent);
    }

    /**
     * Downloads the image and rounds it. Any IOException, such as a malformed URL or a network
     * failure, yields an initials bitmap in the given colour instead.
     */
    private Bitmap getBitmapFromURL(String strURL, String initials, String color, Context context){
        Bitmap bitmap;
        try {
            URL url = new URL (strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            bitmap = AvatarUtils.getRoundedBitmap(bitmap);
        } catch (IOException e) {
            bitmap = AvatarUtils.getTextBitmap(initials, color, context.getApplicationContext());
        }
        return bitmap;
    }

    private Bitmap generateAvatar(String imageUrl, String name, String color, int defaultAvatar, Context context){
        Bitmap avatar = null;
        // Order of preference: the image URL, then initials from a non-empty name. The default
        // resource is decoded whenever neither step left a bitmap.
        if(!imageUrl.isEmpty()){
            avatar = getBitmapFromURL(imageUrl, NameUtils.getInitials(name), color, context);
        }
        else if (!name.isEmpty()) {
            avatar = AvatarUtils.getTextBitmap(NameUtils.getInitials(name), color, context.getApplicationContext());
        }
        if (avatar == null) {
            avatar = BitmapFactory.decodeResource(context.getResources(), defaultAvatar);
        }
        return avatar;
    }

    private Bitmap getAppIcon(PushNotification notification, Context context) {
        return generateAvatar(notification.getImageUrl(), notification.getName(), notification.getColor(), getAppIconResId(context), context);
    }

    private int getAppIconResId(Context context) {
        // A missing key returns -1, which selects the bundled default push drawable.
        int appResId = context.getSharedPreferences("INTERCOM_SDK_PREFS", Context.MODE_PRIVATE).getInt("INTERCOM_SDK_PUSH_LOGO", -1);
        if (appResId == -1) {
            appResId = R.drawable.intercomsdk_default_push;
        }
        return appResId;
    }
}
