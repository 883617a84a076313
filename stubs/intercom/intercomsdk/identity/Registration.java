// Stand-in for the intercom SDK's Registration: the identity (user id, email) of a user to register.
package intercom.intercomsdk.identity;

public class Registration {

    private String mUserId;
    private String mEmail;

    public Registration withUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        mEmail = email;
        return this;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getEmail() {
        return mEmail;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Registration)) {
            return false;
        }
        Registration other = (Registration) o;
        return (mUserId == null ? other.mUserId == null : mUserId.equals(other.mUserId))
                && (mEmail == null ? other.mEmail == null : mEmail.equals(other.mEmail));
    }

    @Override
    public int hashCode() {
        return 31 * (mUserId == null ? 0 : mUserId.hashCode()) + (mEmail == null ? 0 : mEmail.hashCode());
    }
}
