// Stand-in for the intercom SDK's LWROption: an option of a lightweight reply (parcelled in LWR's list).
package intercom.intercomsdk.models;

import java.io.Serializable;

public class LWROption implements Serializable {
}
