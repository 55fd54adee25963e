/*
 * Shows two clock views, one per screen orientation, and refreshes both once a second from a
 * background thread. init binds the views, sets up the top bar, wires the orientation button and
 * starts the thread, which posts each refresh back to the UI thread. The orientation button
 * requests the opposite orientation, and onConfigurationChanged picks which clock and controls are
 * visible. onDestroy clears the running flag and interrupts the thread to end the loop.
 */
package com.taltano.lan.ryo.activity.clock;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.ad.AdActivity;
import com.taltano.lan.ryo.view.ClockViewHorizontal;
import com.taltano.lan.ryo.view.ClockViewVertical;

import eyjj.bashd.oqh.zhaoz.R;

public class ShiZhongActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.clock_view_horizontal)
    ClockViewHorizontal clockViewHorizontal;
    @BindView(R.id.clock_view_vertical)
    ClockViewVertical clockViewVertical;
    @BindView(R.id.btn_orientation)
    ImageButton btnOrientation;

    private boolean running = true;
    private Thread clockThread;
    private boolean landscape = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shizhong;
    }

    /**
     * Left empty, so an ad close addressed to this class triggers no action here.
     */
    @Override
    protected void onAdFinished() {
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initTopBar();
        bindOrientationButton();
        startClockThread();
    }

    private void initTopBar() {
        topBar.setTitle("时钟");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    private void bindOrientationButton() {
        btnOrientation.setOnClickListener(this::toggleOrientation);
    }

    private void startClockThread() {
        clockThread = new Thread(this::runClockLoop);
        clockThread.start();
    }

    /**
     * The sleep comes before each refresh, so the first update lands one second after start; an
     * interrupt during the sleep is caught and the loop then re-checks running, which onDestroy
     * has already set to false.
     */
    private void runClockLoop() {
        while (running) {
            try {
                Thread.sleep(1000);
                // View updates must happen on the UI thread, so the refresh is posted there
                // instead of being called from this worker thread.
                runOnUiThread(this::refreshClocks);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshClocks() {
        // Both clocks are updated even though only one is visible, so the hidden one is current
        // when the orientation changes.
        if (clockViewHorizontal != null) clockViewHorizontal.updateTime();
        if (clockViewVertical != null) clockViewVertical.updateTime();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * landscape tracks the last requested orientation, not the one on screen, so the first tap
     * always requests landscape.
     */
    private void toggleOrientation(View v) {
        landscape = !landscape;
        final String orientationName;
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            btnOrientation.setImageResource(R.drawable.ic_landscape);
            orientationName = "横屏模式";
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            btnOrientation.setImageResource(R.drawable.ic_portrait);
            orientationName = "竖屏模式";
        }
        Toast.makeText(this, orientationName, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 显示水平钟，隐藏标题栏和方向按钮
            clockViewHorizontal.setVisibility(View.VISIBLE);
            clockViewVertical.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
            btnOrientation.setVisibility(View.GONE);
        } else {
            // 显示竖直钟，恢复标题栏和方向按钮
            clockViewHorizontal.setVisibility(View.GONE);
            clockViewVertical.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            btnOrientation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        if (clockThread != null) clockThread.interrupt();
    }
}
