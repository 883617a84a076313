// Stand-in for the intercom SDK's Conversation: built from a Builder as ConversationPage does.
package intercom.intercomsdk.models.APIModels;

public class Conversation {

    private Conversation() {
    }

    public static final class Builder {

        public Conversation build() {
            return new Conversation();
        }
    }
}
