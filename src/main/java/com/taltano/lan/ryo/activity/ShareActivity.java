/*
 * Lets the user ask the launcher to pin a photo widget or a timer widget on Android 8.0 and later,
 * each request passing a PendingIntent that opens MainActivity once the widget is placed. Only the
 * photo button also sets widgetStep to 2 and calls showAdThenFinish. When the inherited
 * onAdFinished hook fires, share runs and shows a tip dialog worded by the stored "isTure" flag.
 * That dialog's "是" either records the flag or opens the media picker, whose result goes to
 * TestWidget.setPhoto, and arms the same ad-then-tip step again. share can also preview images
 * when pendingIndex or path is set, and it resets all three pending fields each time.
 */
package com.taltano.lan.ryo.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParameter;
import com.taltano.lan.ryo.MainActivity;
import com.taltano.lan.ryo.ad.AdActivity;
import com.taltano.lan.ryo.storage.PrefsStore;
import com.taltano.lan.ryo.view.widget.photoappwidget.TestWidget;
import com.taltano.lan.ryo.view.widget.timerappwidget.TimerAppWidget;

import eyjj.bashd.oqh.zhaoz.R;

import image.preview.lib.ImagePreview;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;
    @BindView(R.id.widget_rl_main)
    LinearLayout widgetRlMain;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    /**
     * -1 means nothing is pending, and 2 means the photo widget tip is due after the ad; share
     * reads it and puts it back to -1.
     */
    private int widgetStep = -1;
    /**
     * -1 means no list preview; any other value is the start position within selectPath for the
     * preview in share.
     */
    private int pendingIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onAdFinished() {
        // Defers share to the UI thread's message queue through the top bar instead of running it
        // inside the ad callback.
        topBar.post(this::share);
    }

    @Override
    protected void init() {
        topBar.setTitle("组件");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        // prefs stays null until this line, and share and showTipDialog both read it, so it must
        // be set before any click listener below can fire.
        prefs = new PrefsStore(context, "zujian");
        qibStart.setOnClickListener(this::requestPhotoWidgetPin);
        qib1.setOnClickListener(this::requestTimerWidgetPin);
        // Both the timer button and the whole row request the timer widget; neither one sets
        // widgetStep or starts the ad.
        widgetRlMain.setOnClickListener(this::requestTimerWidgetPinFromLayout);
    }

    private void requestPhotoWidgetPin(View anchor) {
        // requestPinAppWidget only exists from API 26, so older devices skip the request, but the
        // ad and tip steps below still run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager widgetManager = appContext.getSystemService(AppWidgetManager.class);
            ComponentName widgetProvider = new ComponentName(appContext, TestWidget.class);
            // If the launcher cannot pin widgets, nothing is requested and no error is shown.
            if (widgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedWidgetCallbackIntent = new Intent(appContext, MainActivity.class);
                // Android 12 and later require an explicit mutability flag; the request code is 0.
                PendingIntent successCallback = PendingIntent.getActivity(appContext, 0, pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                widgetManager.requestPinAppWidget(widgetProvider, null, successCallback);
            }
        }
        // The tip dialog of the photo widget follows the ad.
        widgetStep = 2;
        // widgetStep is set before this call so that share, run after the ad, finds it at 2.
        showAdThenFinish();
    }

    private void requestTimerWidgetPin(View anchor) {
        // Same pinning steps as the photo request but for TimerAppWidget, with no ad or tip
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager widgetManager = appContext.getSystemService(AppWidgetManager.class);
            ComponentName widgetProvider = new ComponentName(appContext, TimerAppWidget.class);
            if (widgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedWidgetCallbackIntent = new Intent(appContext, MainActivity.class);
                PendingIntent successCallback = PendingIntent.getActivity(appContext, 0, pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                widgetManager.requestPinAppWidget(widgetProvider, null, successCallback);
            }
        }
    }

    /**
     * Identical to requestTimerWidgetPin; it exists only as the row's click target.
     */
    private void requestTimerWidgetPinFromLayout(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager widgetManager = appContext.getSystemService(AppWidgetManager.class);
            ComponentName widgetProvider = new ComponentName(appContext, TimerAppWidget.class);
            if (widgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedWidgetCallbackIntent = new Intent(appContext, MainActivity.class);
                PendingIntent successCallback = PendingIntent.getActivity(appContext, 0, pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                widgetManager.requestPinAppWidget(widgetProvider, null, successCallback);
            }
        }
    }

    private List<String> images = new ArrayList<>();
    private List<String> selectPath = new ArrayList<>();
    private String path = null;
    private PrefsStore prefs;
    /**
     * Being a field initialiser, this registration runs before the activity starts, which the
     * activity result API requires; the picked uri goes straight to TestWidget.setPhoto.
     */
    private ActivityResultLauncher<MediaPickParameter> pickLauncher =
            registerForActivityResult(new MediaPickContract(), uri -> TestWidget.setPhoto(appContext, uri));

    // Previews the pending image(s), or shows the widget hint, then clears the pending state.
    private void share() {
        // Only one branch runs, in priority order: list preview, then single image, then widget
        // tip.
        if (pendingIndex != -1) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(context);
            preview.setIndex(pendingIndex);
            preview.setImageList(selectPath);
            preview.setShowWallpaperButton(true);
            preview.setShowSaveButton(true);
            preview.start();
        } else if (path != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(context);
            preview.setImage(path);
            preview.setShowWallpaperButton(true);
            preview.setShowSaveButton(true);
            preview.start();
        } else if (widgetStep != -1) {
            if (widgetStep == 2) {
                // With the flag false the first-time hint is shown; once true, the dialog asks
                // whether the widget is already on the home screen.
                boolean isTure = prefs.getBoolean("isTure", false);
                showTipDialog(!isTure ? "提示：小组件已生成，请前往窗口小组件将相册小组件拖到桌面" : "请先确认是否已将相册小组件拖扯到桌面?");
            }
        }
        // Reset in every branch, so a later onAdFinished with nothing newly set shows nothing.
        widgetStep = -1;
        path = null;
        pendingIndex = -1;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showTipDialog(String msg) {
        // Read once when the dialog is built; the button lambdas capture this value, so pressing
        // "是" cannot change which branch they take.
        boolean isTure = prefs.getBoolean("isTure", false);

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(msg);

        // "否" only appears in the confirmation form, that is, after the first-time hint has been
        // acknowledged.
        if (isTure) {
            builder.addAction("否", (dialog, index) -> {
                dialog.dismiss();
            });
        }
        builder.addAction("是", (dialog, index) -> {
            // Example: on the first run "是" only stores true. On the next photo button press the
            // ad runs, then share shows the confirmation, and "是" now opens the picker.
            if (!isTure) {
                prefs.putBoolean("isTure", true);
            } else {
                MediaPickParameter pConfig = new MediaPickParameter();
                pConfig.applyDefaults();
                pickLauncher.launch(pConfig);
                // Re-arms the tip, so after this ad share shows the confirmation dialog again.
                widgetStep = 2;
                showAdThenFinish();
            }
            dialog.dismiss();
        });
        builder.create().show();
    }


}
