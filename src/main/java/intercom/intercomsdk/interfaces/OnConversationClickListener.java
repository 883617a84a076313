package intercom.intercomsdk.interfaces;

/**
 * Interface for triggering conversation loads.
 */


public interface OnConversationClickListener {
    /**
     * Position and keyboard visibility travel with the conversation id.
     */
    void loadConversation( String conversationId, int position, boolean keyboardVisible );
}
