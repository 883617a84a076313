// Stand-in for Crashlytics' CrashlyticsListener: told when the previous run ended in a crash.
package com.crashlytics.android;

public interface CrashlyticsListener {
    void crashlyticsDidDetectCrashDuringPreviousExecution();
}
