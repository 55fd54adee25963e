/*
 * Thin wrapper over one private SharedPreferences file, offering boolean reads with a default and
 * boolean writes.
 */
package com.taltano.lan.ryo.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named store of flags that outlive the app's process.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
