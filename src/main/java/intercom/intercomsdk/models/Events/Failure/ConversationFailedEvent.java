/*
 * An empty event type with no fields or behavior.
 */
package intercom.intercomsdk.models.Events.Failure;

public class ConversationFailedEvent {
}
