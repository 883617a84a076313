// Stand-in for Google Play services' GoogleCloudMessaging: hands out a registration id generated once per app install and kept in preferences.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_GCM = "gcm";

    private static final String PREFERENCES = "com.google.android.gms.gcm";
    private static final String KEY_REGISTRATION_ID = "registration_id.";

    private static GoogleCloudMessaging sInstance;

    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            Context application = context.getApplicationContext();
            sInstance = new GoogleCloudMessaging(application != null ? application : context);
        }
        return sInstance;
    }

    /**
     * The same id for the same senders until the app's data is cleared.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String key = KEY_REGISTRATION_ID + String.join(",", senderIds);
        String registrationId = preferences.getString(key, null);
        if (registrationId == null) {
            registrationId = "APA91" + UUID.randomUUID().toString().replace("-", "");
            if (!preferences.edit().putString(key, registrationId).commit()) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return registrationId;
    }

    /**
     * The "message_type" extra of a received push intent; a plain message has none.
     */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_GCM;
    }
}
