// Stand-in for Crashlytics' Crashlytics: keeps the custom keys in memory (no crash reporting
// service, so the listener is never told of a crash).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics extends Kit {

    private static final Map<String, String> sKeys = new LinkedHashMap<>();

    private final CrashlyticsListener mListener;

    private Crashlytics(CrashlyticsListener listener) {
        mListener = listener;
    }

    public static synchronized void setString(String key, String value) {
        sKeys.put(key, value);
    }

    public static synchronized Map<String, String> getKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sKeys));
    }

    public static class Builder {
        private CrashlyticsListener mListener;

        public Builder listener(CrashlyticsListener listener) {
            mListener = listener;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(mListener);
        }
    }
}
