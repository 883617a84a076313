/*
 * Configuration for a realtime connection: a list of endpoint strings, a presence heartbeat
 * interval and a connection timeout, filled from JSON through Builder fields that Gson maps.
 * Equality and hashing cover all three values.
 */
package intercom.intercomsdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RealTimeConfig {
    private List<String> endpoints;

    private int presenceHeartbeatInterval;

    private int connectionTimeout;

    /**
     * The default config has an empty endpoint list and zero for both integers.
     */
    public RealTimeConfig() {
        this(new RealTimeConfig.Builder());
    }

    public RealTimeConfig(Builder builder) {
        // A null endpoint list becomes empty, so a built instance never holds null endpoints.
        endpoints = builder.endpoints == null ? new ArrayList<>() : builder.endpoints;
        presenceHeartbeatInterval = builder.presenceHeartbeatInterval;
        connectionTimeout = builder.connectionTimeout;
    }

    public List<String> getEndpoints() {
        return endpoints;
    }

    public int getPresenceHeartbeatInterval() {
        return presenceHeartbeatInterval;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, an instance of a subclass never equals a plain
        // RealTimeConfig.
        if (o == null || getClass() != o.getClass()) return false;

        RealTimeConfig that = (RealTimeConfig) o;

        if (connectionTimeout != that.connectionTimeout) return false;
        if (presenceHeartbeatInterval != that.presenceHeartbeatInterval) return false;
        // Lists are compared element by element in order, so the same endpoints in a different
        // order are not equal.
        return !(endpoints != null ? !endpoints.equals(that.endpoints) : that.endpoints != null);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, each step multiplying by 31, so
        // equal configs get equal hashes.
        int result = endpoints != null ? endpoints.hashCode() : 0;
        result = 31 * result + presenceHeartbeatInterval;
        result = 31 * result + connectionTimeout;
        return result;
    }

    public static class Builder {
        private List<String> endpoints;
        @SerializedName(value = "presence_heartbeat_interval")
        private int presenceHeartbeatInterval;

        @SerializedName(value = "connection_timeout")
        private int connectionTimeout;

        public RealTimeConfig build() {
            return new RealTimeConfig(this);
        }
    }
}
