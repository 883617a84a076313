/*
 * Carries one log entry's level, tag and message, set once in the constructor, to an AbsLogger,
 * which reads them back through the getters.
 */
package com.sellevex.toolkit.twig;

/**
 * One log entry as handed to a logger.
 */
public class LogTuple {

    private final LogLevel mLogLevel;
    private final String mTag;
    private final String mMessage;

    public LogTuple(LogLevel logLevel, String tag, String message) {
        mLogLevel = logLevel;
        mTag = tag;
        mMessage = message;
    }

    public LogLevel getLogLevel() {
        return mLogLevel;
    }

    public String getTag() {
        return mTag;
    }

    public String getMessage() {
        return mMessage;
    }
}
