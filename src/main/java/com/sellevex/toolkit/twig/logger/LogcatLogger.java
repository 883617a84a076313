package com.sellevex.toolkit.twig.logger;

import android.util.Log;

import com.sellevex.toolkit.twig.LogTuple;

/**
 * Writes each entry to logcat at its level.
 */
public class LogcatLogger extends AbsLogger {

    @Override
    public void log(LogTuple logTuple) {
        Log.println(logTuple.getLogLevel().getValue(), logTuple.getTag(), logTuple.getMessage());
    }
}
