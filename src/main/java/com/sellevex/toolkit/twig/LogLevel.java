package com.sellevex.toolkit.twig;

import android.util.Log;

/**
 * Log levels, ordered by value; the values are the platform's log priorities.
 */
public enum LogLevel {
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

    private final int mValue;

    LogLevel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
