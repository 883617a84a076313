// Stand-in for the intercom SDK's User: the user kind of BaseUserInfo, read back from a Parcel.
package intercom.intercomsdk.models;

import android.os.Parcel;

public class User extends BaseUserInfo {

    protected User(Parcel in) {
        super(in);
    }
}
