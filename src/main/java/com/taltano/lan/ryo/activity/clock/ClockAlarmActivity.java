/*
 * Alarm screen that shows the current time and date, refreshed every second, above the list of
 * saved alarms; its onClick opens ClockAddActivity.
 */
package com.taltano.lan.ryo.activity.clock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import clock.time.lib.view.ClockListView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.ad.AdActivity;

import eyjj.bashd.oqh.zhaoz.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Alarm screen: the time and date, the saved alarms, and the way to add one.
 */
public class ClockAlarmActivity extends AdActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.clock_list)
    ClockListView clockList;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Held in a field so that the same Runnable can be posted and later removed.
     */
    private final Runnable tick = this::showNow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_alarm;
    }

    @Override
    protected void init() {
        topBar.setTitle("闹钟");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        showNow();
    }

    /**
     * Writes the time in 24-hour form, for example 07:05:09, and the date with the weekday name in
     * Chinese. It then schedules itself again in one second, so a single call starts a loop.
     */
    private void showNow() {
        Date now = new Date();
        tvTime.setText(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now));
        tvClock.setText(new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(now));
        // Removing first keeps a second call from starting a second loop.
        tvTime.removeCallbacks(tick);
        tvTime.postDelayed(tick, 1000);
    }

    public void onClick(View view) {
        startActivity(new Intent(this, ClockAddActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop so that no tick runs after the activity is destroyed.
        tvTime.removeCallbacks(tick);
    }
}
