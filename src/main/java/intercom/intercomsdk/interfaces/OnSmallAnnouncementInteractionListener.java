package intercom.intercomsdk.interfaces;

/**
 * Small announcement interaction callback.
 */

public interface OnSmallAnnouncementInteractionListener {
    /**
     * Receives the id of the conversation to open.
     */
    void transitionToConversation(String conversationId);
}
