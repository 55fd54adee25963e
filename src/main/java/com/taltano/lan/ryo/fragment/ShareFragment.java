package com.taltano.lan.ryo.fragment;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParameter;
import com.taltano.lan.ryo.MainActivity;
import com.taltano.lan.ryo.ad.AdFragment;
import com.taltano.lan.ryo.storage.PrefsStore;
import com.taltano.lan.ryo.view.widget.photoappwidget.TestWidget;
import com.taltano.lan.ryo.view.widget.timerappwidget.TimerAppWidget;

import eyjj.bashd.oqh.zhaoz.R;

import image.preview.lib.ImagePreview;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组件页面：提供将相册小组件和计时小组件固定到桌面的入口，
 * 以及选取图片生成相册小组件。
 * <p>
 * Widget page: Provides entry points to pin the photo widget and the timer widget
 * to the Home Screen, and lets users pick images for the photo widget.
 */
public class ShareFragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;
    @BindView(R.id.widget_rl_main)
    LinearLayout widgetRlMain;
    private int pickState = -1;
    private int selectedIndex = -1;
    /**
     * 待预览的图片路径列表。
     * <p>
     * List of image paths to preview.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * 待预览的单张图片路径。
     * <p>
     * Single image path to preview.
     */
    private String selectedPath;
    /**
     * 本地存储工具，记录小组件相关标志。
     * <p>
     * Local storage utility for widget flags.
     */
    private PrefsStore prefs;
    /**
     * 图片选取器的 Activity Result Launcher。
     * <p>
     * Activity Result Launcher for the image picker.
     */
    private ActivityResultLauncher<MediaPickParameter> pickLauncher =
            registerForActivityResult(new MediaPickContract(), uri -> TestWidget.setPhoto(context, uri));

    /**
     * @return 小组件页布局资源 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    /**
     * 初始化本地存储、小组件按钮点击监听，并挂载广告容器。
     * <p>
     * Initializes local storage, widget button listeners and attaches the ad container.
     */
    @Override
    protected void initViews() {
        // Widget flags are kept in the "zujian" preference store; the "isTure" key used below
        // lives there.
        prefs = new PrefsStore(getContext(), "zujian");
        qibStart.setOnClickListener(this::requestTestWidgetPin);
        qib1.setOnClickListener(this::requestTimerWidgetPin);
        widgetRlMain.setOnClickListener(this::requestTimerWidgetPinFromCard);
        attachAdContainer(flFeed);
    }

    /**
     * 广告回调：延迟执行待处理的操作。
     * <p>
     * Ad callback: defers the pending action.
     */
    @Override
    protected void onAdClosed() {
        flFeed.post(this::openPendingResult);
    }

    /**
     * 请求将相册小组件固定到桌面（Android O 及以上）。
     * <p>
     * Requests to pin the photo widget to the Home Screen (Android O+).
     *
     * @param view 被点击的视图
     */
    private void requestTestWidgetPin(View view) {
        // requestPinAppWidget exists only from API 26 (O). On older versions the click does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = activity.getSystemService(AppWidgetManager.class);
            ComponentName componentName
                    = new ComponentName(activity, TestWidget.class);
            // If the launcher doesn't support pinning, the request is skipped without any
            // feedback.
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                // 固定成功后打开主界面
                Intent pinnedWidgetCallbackIntent = new Intent(activity, MainActivity.class);

                // All three pin requests use request code 0 with the same MainActivity intent, so
                // they resolve to the same PendingIntent. FLAG_IMMUTABLE stops the launcher from
                // altering it.
                PendingIntent successCallback = PendingIntent.getActivity(activity, /* request code */0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);

                // Null extras send no configuration with the request. successCallback is sent only
                // after the widget is actually pinned.
                appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
            }
        }
        // The tip dialog of the photo widget follows the ad.
        pickState = 2;
        requestAd();
    }

    /**
     * 确认对话框按钮回调：用户已确认时启动图片选取并触发广告，否则记录确认标志。
     * <p>
     * Confirmation dialog callback: launches the image picker and requests an ad when
     * already confirmed, otherwise stores the confirmation flag.
     *
     * @param isTure 是否已记录确认标志
     * @param dialog 确认对话框
     * @param which  被点击按钮的索引
     */
    private void onConfirmPick(boolean isTure, QMUIDialog dialog, int which) {
        // isTure is the flag value captured when the dialog was built, not a value read at click
        // time.
        if (isTure) {
            MediaPickParameter pConfig = new MediaPickParameter();
            pConfig.applyDefaults();
            pickLauncher.launch(pConfig);
            // Setting pickState to 2 makes the next ad close show the hint dialog again.
            pickState = 2;
            requestAd();
        } else {
            // Without the flag, "是" only stores it. The picker starts from a later dialog, once
            // the flag is set.
            prefs.putBoolean("isTure", true);
        }
        // The dialog is dismissed on both paths.
        dialog.dismiss();
    }

    /**
     * 显示提示对话框；已记录确认标志时额外提供“否”按钮。
     * <p>
     * Shows the hint dialog; adds a "no" action when the confirmation flag is stored.
     *
     * @param msg 对话框文字
     */
    private void showPendingDialog(String msg) {
        // The flag is read once here and passed on to the "是" handler, so the button set and the
        // handler act on the same value.
        boolean isTure = prefs.getBoolean("isTure", false);
        QMUIDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(msg);
        if (isTure) {
            // "否" only closes the dialog and leaves the stored flag unchanged.
            builder.addAction("否", (dialog, which) -> dialog.dismiss());
        }
        builder.addAction("是", (dialog, which) -> onConfirmPick(isTure, dialog, which));
        builder.create().show();
    }

    /**
     * 执行待处理的操作：预览图片，或在小组件流程中弹出提示对话框，然后重置状态。
     * <p>
     * Executes the pending action: previews images, or shows the hint dialog
     * in the widget flow, then resets state.
     */
    private void openPendingResult() {
        // Only one branch runs per ad close, checked in this order: index, single path, pick
        // state.
        if (selectedIndex != -1) {
            // 预览图片
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setIndex(selectedIndex);
            preview.setImageList(selectedPaths);
            preview.setShowWallpaperButton(true);
            preview.setShowSaveButton(true);
            preview.start();
        } else if (selectedPath != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(selectedPath);
            preview.setShowWallpaperButton(true);
            preview.setShowSaveButton(true);
            preview.start();
        } else if (pickState != -1) {
            if (pickState == 2) {
                String msg = "提示：小组件已生成，请前往窗口小组件将相册小组件拖到桌面";
                // The message reads the same stored flag as showPendingDialog, so the text and the
                // buttons always agree.
                if (prefs.getBoolean("isTure", false)) {
                    msg = "请先确认是否已将相册小组件拖扯到桌面?";
                }
                showPendingDialog(msg);
            }
        }
        // All three fields are reset after every call, so a later ad close does not repeat the
        // action.
        pickState = -1;
        selectedPath = null;
        selectedIndex = -1;
    }

    /**
     * 请求将计时小组件固定到桌面（Android O 及以上）。
     * <p>
     * Requests to pin the timer widget to the Home Screen (Android O+).
     *
     * @param view 被点击的视图
     */
    private void requestTimerWidgetPin(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = activity.getSystemService(AppWidgetManager.class);
            ComponentName componentName
                    = new ComponentName(activity, TimerAppWidget.class);
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                // 固定成功后打开主界面
                Intent pinnedWidgetCallbackIntent = new Intent(activity, MainActivity.class);

                PendingIntent successCallback = PendingIntent.getActivity(activity, /* request code */0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);

                appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
            }
        }
    }

    /**
     * 同 requestTimerWidgetPin，通过卡片视图触发请求。
     * <p>
     * Same as requestTimerWidgetPin, triggered from the card view.
     *
     * @param view 被点击的视图
     */
    private void requestTimerWidgetPinFromCard(View view) {
        // Same version check, support check and success callback as requestTimerWidgetPin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = activity.getSystemService(AppWidgetManager.class);
            ComponentName componentName
                    = new ComponentName(activity, TimerAppWidget.class);
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedWidgetCallbackIntent = new Intent(activity, MainActivity.class);
                PendingIntent successCallback = PendingIntent.getActivity(activity, 0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
            }
        }
    }
}
