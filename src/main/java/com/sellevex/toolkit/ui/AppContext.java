/*
 * Keeps one process-wide Context in a static field; getContext returns null until init has run.
 */
package com.sellevex.toolkit.ui;

import android.content.Context;

/**
 * Holds the application context, set once from Application.onCreate.
 */
public class AppContext {

    private static Context sContext;

    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        // Keeps the given context when it has no application context to offer.
        sContext = appContext != null ? appContext : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
