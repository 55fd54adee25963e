/*
 * Stand-in for the ad service (an ad SDK is not rebuilt here). Its full-screen ad closes at once
 * (AdCloseEvent), the interstitial likewise (AdDialogCloseEvent), and banner and native ads are a
 * plain placeholder in their container.
 */
package com.taltano.lan.ryo.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

public class AdManager {
    private static AdManager instance;
    private Activity activity;

    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void showFullScreenAd() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    public void showInterstitialAd() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public void showBannerAd(ViewGroup container) {
        placeholder(container);
    }

    public void showNativeAd(ViewGroup container) {
        placeholder(container);
    }

    private void placeholder(ViewGroup container) {
        if (container == null) return;
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(0xFF666666);
        ad.setBackgroundColor(0xFFE0E0E0);
        container.removeAllViews();
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, 120);
    }
}
