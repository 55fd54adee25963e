/*
 * Runs a countdown screen where each tap on the set, start/pause or reset control first goes
 * through a full-screen ad and is acted on only afterwards. onClick stores the tapped view id in
 * pendingClickId and calls showAdThenFinish. When the inherited onAdFinished fires,
 * handlePendingClick performs the stored action and clears the id. The picked duration flows from
 * the time picker through onTimeSelected into totalMillis, and each start builds a CountDownTimer
 * from that value. The running flag and timer field are shared by the start, pause, reset and
 * finish paths.
 */
package com.taltano.lan.ryo.activity.clock;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import clock.time.lib.model.event.RefreshEvent;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.ad.AdActivity;

import eyjj.bashd.oqh.zhaoz.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountdownTimeActivity extends AdActivity {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.showTime)
    TextView showTime;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private boolean running;
    private CountDownTimer timer;
    private TimePicker timePicker;
    private int hour = 0;
    private int minute = 10;
    private int second = 0;
    private String timeText;
    private String timeLabel;
    private int totalMillis;
    /**
     * Id of the control tapped before the ad; -1 means nothing is waiting, so an ad close with no
     * earlier tap does nothing.
     */
    private int pendingClickId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_countdown;
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posting defers the action to a later pass of the UI thread's message queue instead of
        // running it inside the ad-close callback.
        topBar.post(() -> handlePendingClick());
    }

    private void handlePendingClick() {
        if (pendingClickId == -1) return;
        switch (pendingClickId) {
            case R.id.tv_set:
                timePicker.show();
                break;
            case R.id.qib_start:
                if (!running) {
                    qibStart.setImageResource(R.mipmap.countdown_btn_pause);
                    // Built from totalMillis on each start and ticking every 1000 ms; the previous
                    // timer object is replaced.
                    timer = new CountDownTimer(totalMillis, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Worked example: 3,723,000 ms left gives 3723 s, 62 min and 1 h,
                            // printed as 01:02:03 once minutes and seconds are taken modulo 60.
                            long seconds = millisUntilFinished / 1000;
                            long minute = seconds / 60;
                            long hour = minute / 60;
                            String time = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute % 60, seconds % 60);
                            showTime.setText(time);
                        }

                        @Override
                        public void onFinish() {
                            showTime.setText("00:00:00");
                            qibStart.setImageResource(R.mipmap.countdown_btn_start);
                            running = false;
                        }
                    };
                    timer.start();
                    running = true;
                } else {
                    qibStart.setImageResource(R.mipmap.countdown_btn_start);
                    // Pausing cancels the timer and posts a RefreshEvent, which this activity's
                    // own refresh subscriber also receives, so the picker listener is set again.
                    timer.cancel();
                    running = false;
                    EventBus.getDefault().post(new RefreshEvent());
                }
                break;
            case R.id.qib_reset:
                showTime.setText("00:00:00");
                // The null check covers a reset before any start, when no timer exists yet; the
                // display is zeroed either way.
                if (timer != null) {
                    timer.cancel();
                    qibStart.setImageResource(R.mipmap.countdown_btn_start);
                    running = false;
                }
                break;
        }
        pendingClickId = -1;
    }

    private void setupTimePicker() {
        // init, onResume and refresh each install this same listener.
        timePicker.setOnTimePickedListener((hour, minute, second) -> onTimeSelected(hour, minute, second));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Worked example: picking 1, 2, 3 shows 01：02：03 and sets totalMillis to (3600 + 120 + 3) ×
     * 1000 = 3,723,000.
     */
    private void onTimeSelected(int hour, int minute, int second) {
        timeText = String.format(Locale.CHINA, "%02d：%02d：%02d",
                hour, minute, second);
        timeLabel = String.format(Locale.CHINA,
                "%02d 时 %02d 分 %02d秒", hour, minute, second);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        showTime.setText(timeText);
        tvSet.setText(timeLabel);
        totalMillis = (hour * 3600 + minute * 60 + this.second) * 1000;
    }

    @Override
    protected void init() {
        topBar.setTitle("倒计时");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        timePicker = new TimePicker(activity);
        timePicker.getWheelLayout().setTimeMode(1);
        // Both labels are built from the field defaults 0, 10 and 0, matching the 600,000 ms
        // assigned to totalMillis below, so a start before any pick counts down from there.
        String textLabel = String.format(Locale.CHINA, "%02d 时 %02d 分 %02d 秒", hour, minute, second);
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d",
                hour, minute, second);
        tvSet.setText(textLabel);
        showTime.setText(time);
        // 默认值为10分钟
        totalMillis = 10 * 60 * 1000;
        setupTimePicker();
    }

    @OnClick({R.id.qib_start, R.id.tv_set, R.id.qib_reset})
    public void onClick(View view) {
        // Only the id is kept here; the action waits for onAdFinished, which showAdThenFinish
        // calls at once when ads are paused.
        pendingClickId = view.getId();
        showAdThenFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding class, which also attaches the
        // click listeners for onClick.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupTimePicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would keep writing to this screen's views after it
        // is destroyed.
        if (timer != null) timer.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        setupTimePicker();
    }
}
