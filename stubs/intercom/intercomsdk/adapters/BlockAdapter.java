// Stand-in for the intercom SDK's BlockAdapter: only held as a field by SmallAnnouncement.
package intercom.intercomsdk.adapters;

public class BlockAdapter {
}
