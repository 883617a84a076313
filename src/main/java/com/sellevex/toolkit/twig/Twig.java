/*
 * Static logging facade over one shared configuration that is created lazily. The v, d, i, w and e
 * calls turn their message into text and pass it to startLog. startLog drops the message when
 * logging is disabled or the level is below the minimum, optionally prefixes a chain of caller
 * frames, and hands the result to the configured logger. Builder fills a fresh configuration and
 * build installs it as the shared one, replacing any earlier one; until build is called the
 * defaults apply.
 */
package com.sellevex.toolkit.twig;

import com.sellevex.toolkit.twig.logger.AbsLogger;
import com.sellevex.toolkit.twig.logger.LogcatLogger;

public class Twig {

    private int mMaxStackEntries;
    private boolean mShowFullName;
    private AbsLogger mLogger;
    private LogLevel mMinLogLevel;
    private boolean mIsEnable;

    private static Twig sInstance;

    /**
     * Creates a default Twig on first use if Builder.build has not installed one.
     */
    private static Twig getInstance() {
        if (sInstance == null) {
            sInstance = new Twig();
        }
        return sInstance;
    }

    /**
     * Defaults: logging enabled, every level passes, no stack prefix, short class names, and
     * output to logcat.
     */
    public Twig() {
        mMaxStackEntries = 0;
        mShowFullName = false;
        mMinLogLevel = LogLevel.VERBOSE;
        mIsEnable = true;
        mLogger = new LogcatLogger();
    }

    static public void v(String tag, Object msg) {
        // A null message is logged as the text null instead of failing on toString.
        if (msg == null) {
            startLog(LogLevel.VERBOSE, tag, "null");
        } else {
            startLog(LogLevel.VERBOSE, tag, msg.toString());
        }
    }

    public static void d(String tag, Object msg) {
        if (msg == null) {
            startLog(LogLevel.DEBUG, tag, "null");
        } else {
            startLog(LogLevel.DEBUG, tag, msg.toString());
        }
    }

    public static void i(String tag, Object msg) {
        if (msg == null) {
            startLog(LogLevel.INFO, tag, "null");
        } else {
            startLog(LogLevel.INFO, tag, msg.toString());
        }
    }

    public static void w(String tag, Object msg) {
        if (msg == null) {
            startLog(LogLevel.WARN, tag, "null");
        } else {
            startLog(LogLevel.WARN, tag, msg.toString());
        }
    }

    public static void e(String tag, Object msg) {
        if (msg == null) {
            startLog(LogLevel.ERROR, tag, "null");
        } else {
            startLog(LogLevel.ERROR, tag, msg.toString());
        }
    }

    private static void startLog(LogLevel logLevel, String tag, String msg) {
        Twig instance = getInstance();
        // Levels compare by numeric value, so only messages at or above the minimum get through.
        if (!instance.mIsEnable || logLevel.getValue() < instance.mMinLogLevel.getValue()) {
            return;
        }
        StringBuilder buff = new StringBuilder();
        if (instance.mMaxStackEntries > 0) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            int SIZE = stack.length,
                    START, END;

            // Skip the logger's own frames; never start past the top of the stack
            if (SIZE > 4) {
                // The expression reduces to mMaxStackEntries + 3, capped at the top frame. With 2
                // entries and 20 frames, START is 5 and END is 4, so frames 5 and 4 print,
                // outermost first.
                START = Math.min(SIZE - (SIZE - instance.mMaxStackEntries - 4) - 1, SIZE - 1);
            } else {
                START = SIZE - 1;
            }

            // With four frames or fewer nothing is skipped, and every frame from SIZE - 1 down to
            // 0 is printed.
            if (SIZE > 4) {
                END = 4;
            } else {
                END = 0;
            }
            for (int i = START; i >= END; i--) {
                String printedEnd = "->";
                String printedClass;

                int lineNumber = stack[i].getLineNumber();
                // Only a zero line number is left out; that frame then ends with a bare arrow.
                if (lineNumber != 0) {
                    printedEnd = String.format("(%d)->", lineNumber);
                }

                if (instance.mShowFullName) {
                    printedClass = stack[i].getClassName();
                } else {
                    String[] splitName = stack[i].getClassName().split("\\.");
                    // The short form keeps the text after the last dot, so com.a.Foo prints as
                    // Foo; the full name is used only when splitting yields nothing.
                    if (splitName.length == 0) {
                        printedClass = stack[i].getClassName();
                    } else {
                        printedClass = splitName[splitName.length - 1];
                    }
                }
                buff.append(printedClass);
                buff.append(".");
                buff.append(stack[i].getMethodName());
                buff.append(printedEnd);
            }
            // The message follows the frame chain after a colon, for example Foo.bar(12)->: text.
            buff.append(": ").append(msg);
        } else {
            buff.append(msg);
        }
        instance.mLogger.log(new LogTuple(logLevel, tag, buff.toString()));
    }

    public static class Builder {

        /**
         * Each builder edits its own fresh Twig, so the shared configuration does not change until
         * build.
         */
        private Twig mTwig;

        public Builder() {
            mTwig = new Twig();
        }

        public Builder setMaxStackEntries(int maxStackEntries) {
            mTwig.mMaxStackEntries = maxStackEntries;
            return this;
        }

        public Builder setLogger(AbsLogger logger) {
            mTwig.mLogger = logger;
            return this;
        }

        public Builder setMinimumLogLevel(LogLevel logLevel) {
            mTwig.mMinLogLevel = logLevel;
            return this;
        }

        public Builder showFullyQualifiedClassNames(boolean full) {
            mTwig.mShowFullName = full;
            return this;
        }

        public Builder enable(boolean isEnable) {
            mTwig.mIsEnable = isEnable;
            return this;
        }

        public void build() {
            // Replaces the shared instance as a whole; settings from an earlier build are not
            // carried over.
            sInstance = mTwig;
        }
    }
}
