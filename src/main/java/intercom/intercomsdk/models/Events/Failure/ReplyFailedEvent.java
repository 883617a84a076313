package intercom.intercomsdk.models.Events.Failure;

/**
 * Immutable, like the new conversation failure: position and part id are fixed at construction.
 */
public class ReplyFailedEvent {

    /**
     * To pass message view's position
     */
    private final int position;

    /**
     * To pass message view's part id
     */
    private final String partId;

    public ReplyFailedEvent(int position, String partId) {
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
