// Stand-in for the intercom SDK's PollingManager: no conversations to poll without the Intercom server.
package intercom.intercomsdk.api;

public class PollingManager {
}
