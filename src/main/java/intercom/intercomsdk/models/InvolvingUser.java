/*
 * Holds a person's first and full name, either built from a Builder or restored from an Android
 * Parcel.
 */
package intercom.intercomsdk.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names of an involved user.
 */

public class InvolvingUser implements Parcelable{

    private final String first_name;
    private final String full_name;

    private InvolvingUser(Builder builder) {
        // Null names become empty strings, so the getters on a built instance never return null.
        this.first_name = builder.first_name == null ? "" : builder.first_name;
        this.full_name =  builder.full_name == null ? "" : builder.full_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public static final class Builder {

        private String first_name;
        private String full_name;

        public InvolvingUser build() {
            return new InvolvingUser(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the first name and then the full name. The Parcel constructor reads them back in
        // this same order, so the two must change together.
        dest.writeString(first_name);
        dest.writeString(full_name);
    }

    protected InvolvingUser(Parcel in) {
        first_name = in.readString();
        full_name = in.readString();
    }

    /**
     * Lets Android recreate instances from a Parcel through the protected constructor.
     */
    public static final Creator<InvolvingUser> CREATOR = new Creator<InvolvingUser>() {
        @Override
        public InvolvingUser createFromParcel(Parcel in) {
            return new InvolvingUser(in);
        }

        @Override
        public InvolvingUser[] newArray(int size) {
            return new InvolvingUser[size];
        }
    };
}
