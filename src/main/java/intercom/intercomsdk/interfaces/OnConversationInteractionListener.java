/*
 * Callback for returning from a conversation to the inbox.
 */
package intercom.intercomsdk.interfaces;

public interface OnConversationInteractionListener {
    void loadInbox();
}
