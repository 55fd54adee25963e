/*
 * Asks for consent once. Acceptance is stored in the "privacy" preferences, and later calls then
 * return false at once, without showing anything or calling back.
 */
package com.taltano.lan.ryo.view;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.taltano.lan.ryo.storage.PrefsStore;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * The privacy agreement asked for at the first start; an accepted agreement is not asked again.
 */
public class PrivacyAgreement {
    private static final String KEY = "accepted";

    public interface PrivacyCallback {
        void onAccept();

        void onDeny();
    }

    /**
     * @return whether the dialog was shown; when it was, the callback tells the answer
     */
    public static boolean showIfNeeded(Activity activity, PrivacyCallback callback) {
        PrefsStore prefs = new PrefsStore(activity, "privacy");
        if (prefs.getBoolean(KEY, false)) return false;
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(activity.getString(R.string.privacy_title))
                .setMessage(R.string.privacy_message)
                .addAction("不同意", (d, which) -> {
                    // Denying stores nothing, so the dialog comes back on the next call.
                    d.dismiss();
                    callback.onDeny();
                })
                .addAction("同意", (d, which) -> {
                    // Saved before dismissal and the callback, so code run from onAccept already
                    // reads the agreement as accepted.
                    prefs.putBoolean(KEY, true);
                    d.dismiss();
                    callback.onAccept();
                })
                .create();
        // Not cancelable, so Back or an outside tap cannot close it without one of the two
        // callbacks.
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }
}
