/*
 * Reads a received push notification's fields out of a Bundle, using an empty string for each
 * absent key, and exposes them through getters. getTitle combines the author and app names into a
 * display title.
 */
package intercom.intercomsdk.models;

import android.os.Bundle;

/**
 * Model for a received push notification.
 */

public class PushNotification {

    private final String conversation_id;
    private final String message;
    private final String avatar_color;
    private final String conversation_part_type;
    private final String author_name;
    private final String app_name;
    private final String image_url;
    private final String app_id;    // This will not be null. We set it in constructor.
    private final String receiver;

    public PushNotification(Bundle b) {
        // Bundle.getString with a default returns "" for a missing key, so no field is ever null.
        // The message text comes from the "body" key.
        conversation_id = b.getString("conversation_id", "");
        message = b.getString("body", "");
        author_name = b.getString("author_name", "");
        avatar_color = b.getString("avatar_color", "");
        image_url = b.getString("image_url", "");
        conversation_part_type = b.getString("conversation_part_type", "");
        app_id = b.getString("app_id", "");
        app_name = b.getString("app_name", "");
        receiver = b.getString("receiver", "");
    }

    public String getConversationId() {
        return conversation_id;
    }

    public String getMessage() {
        return message;
    }

    public String getColor() {
        return avatar_color;
    }

    public String getType() {
        return conversation_part_type;
    }

    public String getName() {
        return author_name;
    }

    public String getTitle() {

        // With author "Support" and app "Shop" the title is "Support from Shop"; with an empty app
        // name it is just the author name.
        return app_name.isEmpty() ? author_name : author_name + " from " + app_name;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getReceiver() {
        return receiver;
    }
}
