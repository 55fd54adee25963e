/*
 * Keeps the application context in a static field, set in onCreate, for static code such as
 * PersonalizedAdConfig; getContext returns null before then.
 */
package com.taltano.lan.ryo;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for code that has none at hand (AdConfig).
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
