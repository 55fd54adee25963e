/*
 * Reads and writes one flag in the "ad_config" preferences under the key "personalized"; it reads
 * as true when never set.
 */
package com.taltano.lan.ryo.ad;

import com.taltano.lan.ryo.App;
import com.taltano.lan.ryo.storage.PrefsStore;

/**
 * Whether ads may be personalised; the choice is saved, on by default.
 */
public class PersonalizedAdConfig {
    private static final String KEY = "personalized";

    private static PrefsStore store() {
        // A new store is built on each call, and this needs App's context to be set already.
        return new PrefsStore(App.getContext(), "ad_config");
    }

    public static boolean isPersonalized() {
        return store().getBoolean(KEY, true);
    }

    public static void setPersonalized(boolean personalized) {
        store().putBoolean(KEY, personalized);
    }
}
