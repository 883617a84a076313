// Stand-in for the intercom SDK's Intercom: the client keeps the registered user and its attributes in memory (no network).
package intercom.intercomsdk;

import android.app.Application;

import intercom.intercomsdk.identity.Registration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Intercom {

    private static Intercom sClient;

    private Registration mRegistration;
    private final Map<String, Object> mAttributes = new HashMap<>();

    private Intercom() {
    }

    /**
     * Sets up the bridge, stores the app identity and makes a fresh client.
     */
    public static synchronized void initialize(Application application, String apiKey, String appId) {
        Bridge.init(application);
        Bridge.getIdentityStore().setAppIdentity(apiKey, appId);
        sClient = new Intercom();
    }

    public static synchronized Intercom client() {
        if (sClient == null) {
            throw new IllegalStateException("Intercom.initialize must be called first");
        }
        return sClient;
    }

    /**
     * Registering another user than the current one drops the attributes of the previous one.
     */
    public synchronized void registerIdentifiedUser(Registration registration) {
        if (mRegistration == null || !mRegistration.equals(registration)) {
            mAttributes.clear();
        }
        mRegistration = registration;
    }

    /**
     * Merges the attributes into the user's; nested maps (e.g. custom_attributes) are merged too.
     */
    public synchronized void updateUser(Map<String, ?> attributes) {
        merge(mAttributes, attributes);
    }

    public synchronized void reset() {
        mRegistration = null;
        mAttributes.clear();
    }

    public synchronized Registration getRegistration() {
        return mRegistration;
    }

    public synchronized Map<String, Object> getUserAttributes() {
        return Collections.unmodifiableMap(new HashMap<>(mAttributes));
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, ?> source) {
        for (Map.Entry<String, ?> entry : source.entrySet()) {
            Object current = target.get(entry.getKey());
            if (current instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) current, (Map<String, ?>) entry.getValue());
            } else if (entry.getValue() instanceof Map) {
                Map<String, Object> copy = new HashMap<>();
                merge(copy, (Map<String, ?>) entry.getValue());
                target.put(entry.getKey(), copy);
            } else {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
