/*
 * Static ad settings read by AdActivity and AdFragment: the pause flag and ad type decide whether
 * ads are shown, and mutable static fields hold one slot id per placement behind getters and
 * setters. getChannelSlotId picks an id from the build's channel string resource.
 */
package com.taltano.lan.ryo.ad;

import android.text.TextUtils;

import com.taltano.lan.ryo.App;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * 广告相关配置项。
 */
public class AdConfig {
    public static String appId = "YOUR_APP_KEY";
    public static boolean adsEnabled = true;
    private static String primarySlotId = "YOUR_PRIMARY_SLOT_ID";
    private static String huaweiSlotId = "YOUR_CHANNEL_SLOT_ID";
    private static String splashSlotId = "YOUR_SPLASH_SLOT_ID";
    private static String interstitialSlotId = "YOUR_INTERSTITIAL_SLOT_ID";
    private static String rewardSlotId = "YOUR_REWARD_SLOT_ID";
    private static String nativeSlotId = "YOUR_NATIVE_SLOT_ID";

    /**
     * 非华为渠道时优先使用的槽位 ID，为空时退回 huaweiSlotId
     */
    private static String fallbackSlotId = "";
    public static boolean bannerEnabled = true;
    /**
     * 为 true 时跳过广告，直接回调后续流程
     */
    public static boolean adsPaused;
    /**
     * 广告类型，为 0 时不展示广告
     */
    public static int adType = 1;

    public static String getPrimarySlotId() {
        return primarySlotId;
    }

    public static String getRewardSlotId() {
        return rewardSlotId;
    }

    public static String getInterstitialSlotId() {
        return interstitialSlotId;
    }

    public static String getNativeSlotId() {
        return nativeSlotId;
    }

    /**
     * Cases: on the huawei channel huaweiSlotId is returned; otherwise a non-empty fallbackSlotId
     * wins, and an empty or null one falls back to huaweiSlotId. TextUtils.isEmpty treats null and
     * "" alike.
     */
    public static String getChannelSlotId() {
        if (isHuaweiChannel()) {
            return huaweiSlotId;
        }
        if (!TextUtils.isEmpty(fallbackSlotId)) {
            return fallbackSlotId;
        }
        return huaweiSlotId;
    }

    public static String getSplashSlotId() {
        return splashSlotId;
    }

    public static boolean isHuaweiChannel() {
        // The resource is read on every call through App.getContext, and the comparison is exact
        // and case-sensitive.
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }

    public static void setPrimarySlotId(String primarySlotId) {
        AdConfig.primarySlotId = primarySlotId;
    }

    public static void setRewardSlotId(String rewardSlotId) {
        AdConfig.rewardSlotId = rewardSlotId;
    }

    public static void setInterstitialSlotId(String interstitialSlotId) {
        AdConfig.interstitialSlotId = interstitialSlotId;
    }

    public static void setNativeSlotId(String nativeSlotId) {
        AdConfig.nativeSlotId = nativeSlotId;
    }

    public static void setHuaweiSlotId(String huaweiSlotId) {
        AdConfig.huaweiSlotId = huaweiSlotId;
    }

    public static void setSplashSlotId(String splashSlotId) {
        AdConfig.splashSlotId = splashSlotId;
    }
}
