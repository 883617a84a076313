/*
 * Holds one page of conversations together with a more-pages flag and a total unread count. A
 * Builder whose fields Gson maps to JSON keys carries conversation builders, and the constructor
 * turns each of them into a finished Conversation.
 */
package intercom.intercomsdk.models;

import com.google.gson.annotations.SerializedName;

import intercom.intercomsdk.models.APIModels.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the model for a page of conversations.
 */

public class ConversationPage {

    private boolean morePagesAvailable;
    private int totalUnreadCount;
    private List<Conversation> conversations;

    /**
     * The default page has no more pages, a zero unread count and an empty list, because the
     * Builder fields start at false, 0 and null.
     */
    public ConversationPage() {
        this(new ConversationPage.Builder());
    }

    public ConversationPage(Builder builder) {

        this.morePagesAvailable = builder.morePagesAvailable;
        this.totalUnreadCount = builder.totalUnreadCount;
        this.conversations = new ArrayList<>();

        // A null builder list yields an empty list rather than null. Otherwise each conversation
        // builder is built in input order.
        if (builder.conversations != null) {
            for (Conversation.Builder gb : builder.conversations) {
                this.conversations.add(gb.build());
            }
        }
    }

    public List<Conversation> getConversations() {
        // Returns the internal list itself, so changes a caller makes to it show up in this page.
        return this.conversations;
    }

    public boolean isMorePagesAvailable() {
        return morePagesAvailable;
    }

    public int getTotalUnreadCount() {
        return totalUnreadCount;
    }


    public static final class Builder {

        @SerializedName(value = "more_pages_available")
        private boolean morePagesAvailable;

        @SerializedName(value = "total_unread_count")
        private int totalUnreadCount;

        private List<Conversation.Builder> conversations;

        public ConversationPage build() {
            return new ConversationPage(this);
        }
    }
}
