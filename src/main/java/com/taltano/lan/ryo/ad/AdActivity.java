/*
 * Activity base that gates, schedules and reports ads for its subclasses, keeping the gate state
 * in static fields shared by every instance and read by AdFragment too. The launch and resume
 * entry points check the pause flag and a minimum interval, then post full-screen and banner
 * requests at staggered delays. showAdThenFinish records the caller's class name so the matching
 * instance can react when the close event arrives.
 */
package com.taltano.lan.ryo.ad;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.taltano.lan.ryo.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 含广告的 Activity 基类。
 *
 * <p>在 onCreate / onDestroy 中注册和注销 EventBus，
 * 广告关闭后回调 onAdFinished()。</p>
 */
public abstract class AdActivity extends BaseActivity {

    // ── 静态广告状态 ──────────────────────────────────────────
    public static boolean adEnabled = true;
    /**
     * 两次广告最小间隔（毫秒）
     */
    public static long adIntervalMillis = 60 * 60 * 1000L;
    public static long adStartTime;
    /**
     * 上次展示广告的时间
     */
    public static long lastAdTime = 0L;
    /**
     * 等待广告关闭后回调的类名
     */
    public static String pendingAdActivity = null;


    // ── 实例广告标志 ──────────────────────────────────────────
    /**
     * 已请求广告对话框，收到对话框关闭事件时清除
     */
    protected boolean adPending = false;
    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler();

    // ═══════════════════════════════════════════════════════════
    //  回调 —— 子类覆盖
    // ═══════════════════════════════════════════════════════════

    /**
     * 广告关闭后回调，子类覆盖此方法继续业务流程。
     */
    protected void onAdFinished() {
    }

    /**
     * 按间隔分批展示启动广告，供子类调用。
     */

    protected void showLaunchAds(final ViewGroup container,
                                 final ViewGroup interstitialAdContainer) {
        if (AdConfig.adsPaused) return;
        // Worked example with the default interval: if lastAdTime is t, any call before t +
        // 3,600,000 ms returns here. The time is recorded before anything is shown, so a request
        // that showFullscreen then skips still starts a new interval.
        if (System.currentTimeMillis() - lastAdTime < adIntervalMillis) return;
        lastAdTime = System.currentTimeMillis();
        // Requests are staggered: the full-screen ad at 500 ms, the banner in container at 1000 ms
        // and, when adType is not 0, a banner in the second container at 1500 ms.
        handler.postDelayed(this::showFullscreenAtLaunch, 500);
        if (AdConfig.adType != 0) {
            handler.postDelayed(() -> showLateBannerAd(interstitialAdContainer), 1500);
        }
        handler.postDelayed(() -> showLaunchBannerAd(container), 1000);
    }

    /**
     * 按间隔展示广告和容器内广告，供子类调用。
     */
    protected void showResumeAds(final ViewGroup container) {
        if (AdConfig.adsPaused) return;
        if (System.currentTimeMillis() - lastAdTime < adIntervalMillis) return;
        lastAdTime = System.currentTimeMillis();
        handler.postDelayed(this::showFullscreenOnResume, 500);
        handler.postDelayed(() -> showResumeBannerAd(container), 1000);
    }

    // ═══════════════════════════════════════════════════════════
    //  EventBus 监听（广告关闭回调）
    // ═══════════════════════════════════════════════════════════

    /**
     * 广告关闭时触发 onAdFinished() 回调子类业务。
     *
     * <p>防护：{@code getClass().getName().equals(pendingAdActivity)}
     * 确保只由调用 showAdThenFinish 的类响应。</p>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent hint) {
        // The name is shared and cleared on the first match, so only the first instance of that
        // class to receive the event calls onAdFinished; AdFragment compares against the same
        // field.
        if (getClass().getName().equals(pendingAdActivity)) {
            pendingAdActivity = null;
            onAdFinished();
        }
    }

    /**
     * 广告对话框关闭时清除 adPending 标记。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent hint) {
        if (adPending) {
            adPending = false;
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  Activity 生命周期
    // ═══════════════════════════════════════════════════════════

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A null token removes every pending post, so staggered ad requests still waiting never
        // run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void showFullscreenAtLaunch() {
        showFullscreen();
    }

    private void showLaunchBannerAd(ViewGroup container) {
        showBannerAdInGroup(container);
    }

    private void showFullscreenOnResume() {
        showFullscreen();
    }

    private void showResumeBannerAd(ViewGroup container) {
        showBannerAdInGroup(container);
    }

    /**
     * 广告类型为 0，或华为渠道且类型为 4 时不展示
     */
    private void showFullscreen() {
        if (AdConfig.adType == 0
                || (AdConfig.isHuaweiChannel()
                && AdConfig.adType == 4)) return;
        adPending = true;
        AdManager am = AdManager.getInstance();
        am.setActivity(this);
        am.showInterstitialAd();
    }

    /**
     * 在容器中展示广告，华为渠道且类型为 5 时不展示
     */
    private void showBannerAdInGroup(ViewGroup container) {
        if (AdConfig.isHuaweiChannel() && AdConfig.adType == 5) return;
        AdManager am = AdManager.getInstance();
        am.setActivity(this);
        am.showBannerAd(container);
    }

    private void showLateBannerAd(ViewGroup interstitialAdContainer) {
        showBannerAdInGroup(interstitialAdContainer);
    }

    /**
     * 展示广告，广告关闭后回调 onAdFinished()；广告暂停时直接回调。
     */
    protected void showAdThenFinish() {
        // With ads paused the callback runs at once and pendingAdActivity is left as it was.
        if (AdConfig.adsPaused) {
            onAdFinished();
            return;
        }
        // Only one class name can wait at a time; a later call from another activity or fragment
        // replaces it, and only that class then gets the close callback.
        pendingAdActivity = getClass().getName();
        AdManager am = AdManager.getInstance();
        am.setActivity(this);
        am.showFullScreenAd();
    }
}
