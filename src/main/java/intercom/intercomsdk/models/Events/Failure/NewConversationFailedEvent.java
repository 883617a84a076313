package intercom.intercomsdk.models.Events.Failure;

/**
 * Both values are final and set only in the constructor, so receivers get the failed view's
 * position and part id as they were sent.
 */
public class NewConversationFailedEvent {
    /**
     * To pass message view's position
     */
    private final int position;

    /**
     * To pass message view's part id
     */
    private final String partId;

    public NewConversationFailedEvent(int position, String partId) {
        this.position = position;
        this.partId = partId;
    }

    public String getPartId() {
        return partId;
    }

    public int getPosition() {
        return position;
    }
}
