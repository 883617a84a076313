package com.ellenor.ellenor;

/**
 * The build's type, as the Android build would generate it.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
