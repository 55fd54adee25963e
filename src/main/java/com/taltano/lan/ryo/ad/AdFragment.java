/*
 * Fragment base that shows one native ad per fragment and lets fragments request a full-screen ad
 * with a close callback. Native ad attempts from all fragments pass through one static queue on
 * the main looper: a task runs, the queue stays busy for 2000 ms, then the next task runs. A
 * fragment enqueues when it becomes visible with a container set, or when a container is attached
 * while it is visible, and showAd re-checks every condition when the task runs.
 */
package com.taltano.lan.ryo.ad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.taltano.lan.ryo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 专用广告基类。
 *
 * <p><b>队列机制：</b>多个 Fragment 若同时触发广告请求，会被排队依次执行，
 * 每次执行后固定间隔 2 秒再处理下一个。</p>
 */
public abstract class AdFragment extends BaseFragment {

    // ── 广告队列 ──────────────────────────────────────────────
    /**
     * 待执行广告的排队任务列表（同步块保护）
     */
    private static List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * 主线程 Handler，用于调度间隔执行
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 队列是否正在执行（间隔期间 = true，防止重入）
     */
    private static boolean queueBusy = false;

    // ── 实例字段 ──────────────────────────────────────────────
    /**
     * 广告对话框标记，收到对话框关闭事件时清除
     */
    private boolean dialogOpen = false;
    /**
     * 广告容器引用
     */
    private ViewGroup adContainer;
    /**
     * 当前 Fragment 是否已展示广告
     */
    private boolean adShown = false;

    // ── 队列调度 ──────────────────────────────────────────────

    /**
     * 将广告展示 Runnable 加入广告队列。
     * 队列一次只执行一项，执行后等待 2 秒，再执行下一项。
     */
    private static void enqueue(Runnable task) {
        // Adding and draining are separate steps; a task added while the queue is busy waits until
        // the delayed release calls drainQueue.
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
        drainQueue();
    }

    /** Drains the pending-task queue: dispatches the head Runnable only when not busy, then waits 2 seconds before continuing. */
    private static void drainQueue() {
        synchronized (pendingTasks) {
            if (queueBusy || pendingTasks.isEmpty()) return;
            queueBusy = true;
            // 取出队首任务执行
            Runnable task = pendingTasks.remove(0);
            // The task runs while the lock is held, on the thread that called enqueue or on the
            // main looper for later tasks.
            task.run();
            // 等待间隔后释放队列，继续处理后续任务
            mainHandler.postDelayed(() -> {
                synchronized (pendingTasks) {
                    queueBusy = false;
                }
                drainQueue();
            }, 2000L);
        }
    }

    // ── 广告展示逻辑 ──────────────────────────────────────────

    /**
     * 在广告容器中展示广告；已展示、无容器、广告类型不允许或广告暂停时跳过。
     */
    private void showAd() {
        if (adShown) return;
        if (adContainer == null) return;
        // 广告类型为 0，或华为渠道且类型为 4 时不展示
        if (AdConfig.adType == 0
                || (AdConfig.isHuaweiChannel()
                && AdConfig.adType == 4)) return;
        if (AdConfig.adsPaused) return;
        // A task that waited in the queue may find its fragment already gone from the screen.
        if (getActivity() == null) return;
        // Set before the request, so a second queued task for the same fragment returns at the
        // first check; both the visibility path and the container path can enqueue one.
        adShown = true;
        AdManager am = AdManager.getInstance();
        am.setActivity(requireActivity());
        am.showNativeAd(adContainer);
    }

    /**
     * Fragment 变为可见时展示广告。
     */
    private void onVisibleShowAd() {
        showAd();
    }

    /**
     * 注入广告容器后展示广告。
     */
    private void onViewReadyShowAd() {
        showAd();
    }

    /**
     * 广告关闭事件：仅当本类是等待回调的类时触发 onAdClosed()。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent hint) {
        // Same shared field as AdActivity: the first subscriber whose class name matches clears
        // it, so only that one runs onAdClosed.
        if (getClass().getName().equals(AdActivity.pendingAdActivity)) {
            AdActivity.pendingAdActivity = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent hint) {
        if (dialogOpen) {
            dialogOpen = false;
        }
    }

    // ── 供子类覆盖的广告关闭回调 ─────────────────────────────

    /**
     * 广告关闭后回调，子类覆盖此方法继续业务流程。
     * 默认空实现，不强制覆盖。
     */
    protected void onAdClosed() {
    }

    // ── Fragment 生命周期 ─────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // ── 广告容器 ──────────────────────────────────────────────

    /**
     * Fragment 可见性回调，可见且已有容器时排队展示广告。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A fragment made visible before it has a container is not enqueued here;
        // attachAdContainer enqueues it later instead.
        if (isVisibleToUser && !adShown && adContainer != null) {
            // 可见时入队，等待展示
            enqueue(this::onVisibleShowAd);
        }
    }

    /**
     * 供子类调用，注入广告容器引用。
     * Fragment 若当前已可见，立即排队展示广告；否则等待 setUserVisibleHint 回调。
     */
    protected void attachAdContainer(ViewGroup container) {
        this.adContainer = container;
        // 若当前 Fragment 已处于可见状态，直接排队展示广告
        if (getUserVisibleHint() && !adShown) {
            enqueue(this::onViewReadyShowAd);
        }
    }

    // ── 供子类调用的广告请求入口 ──────────────────────────────

    /**
     * 请求并播放广告，广告关闭后回调 onAdClosed()；广告暂停时直接回调。
     */
    protected void requestAd() {
        if (AdConfig.adsPaused) {
            onAdClosed();
            return;
        }
        // Recorded before the request so the AdCloseEvent that follows finds this class; a later
        // request from any activity or fragment replaces it.
        AdActivity.pendingAdActivity = getClass().getName();
        AdManager am = AdManager.getInstance();
        am.setActivity(requireActivity());
        am.showFullScreenAd();
    }
}
