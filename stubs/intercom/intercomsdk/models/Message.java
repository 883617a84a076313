// Stand-in for the intercom SDK's Message: LWR only uses its class loader.
package intercom.intercomsdk.models;

public class Message {
}
