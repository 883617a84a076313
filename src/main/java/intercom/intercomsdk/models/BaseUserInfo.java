/*
 * Immutable user identity that fills in defaults for missing builder fields and can be written to
 * and read back from an Android Parcel. Instances compare and hash by id alone, so they can serve
 * as keys in sets and maps indexed by user id.
 */
package intercom.intercomsdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Base model class for any userType. Specific types of users should extend base user info.
 */
public class BaseUserInfo implements Parcelable {

    /**
     * User type.
     */
    private final String type;

    /**
     * Host app id.
     */
    @SerializedName(value = "user_id")
    private final String id;

    /**
     * Email, if provided.
     */
    private final String email;

    /**
     * Anonymous id, if available.
     */
    @SerializedName(value = "anonymous_id")
    private final String anonymousId;

    /**
     * Intercom id, if available.
     */
    @SerializedName(value = "intercom_id")
    private final String intercomId;


    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getIntercomId() {
        return intercomId;
    }

    /**
     * A null type becomes "user" and every other null field becomes "", so a built instance holds
     * no nulls and equals and hashCode can call methods on id without a null check.
     */
    private BaseUserInfo(Builder builder) {
        this.type = builder.type == null ? "user" : builder.type;
        this.id = builder.id == null ? "" : builder.id;
        this.email = builder.email == null ? "" : builder.email;
        this.anonymousId = builder.anonymousId == null ? "" : builder.anonymousId;
        this.intercomId = builder.intercomId == null ? "" : builder.intercomId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    protected BaseUserInfo(Parcel in) {
        type = in.readString();
        id = in.readString();
        email = in.readString();
        anonymousId = in.readString();
        intercomId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(anonymousId);
        dest.writeString(intercomId);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    // Implementing indexing of user by their id.
    @Override
    public boolean equals(Object o) {

        boolean isEqual = false;

        if (o instanceof BaseUserInfo) {

            BaseUserInfo toBeCompared = (BaseUserInfo) o;
            // Only id is compared, so two users with the same id but a different email or type are
            // equal. Anything that is not a BaseUserInfo, including null, gives false.
            isEqual = this.id.equals(toBeCompared.id);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes id alone to stay consistent with equals.
        return id.hashCode();
    }

    public static final class Builder {

        private String type;
        private String id;
        private String email;
        private String anonymousId;
        private String intercomId;

        public BaseUserInfo build() {
            return new BaseUserInfo(this);
        }
    }
}
