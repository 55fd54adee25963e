/*
 * Screen for a new alarm, with a 24-hour time picker, a save button and a banner in bannerView.
 * Saving hands the hour and minute to AlarmStore together with an intent for ClockAlarmActivity,
 * posts a RefreshEvent, then closes.
 */
package com.taltano.lan.ryo.activity.clock;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import butterknife.BindView;

import clock.time.lib.model.AlarmStore;
import clock.time.lib.model.event.RefreshEvent;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.ad.AdActivity;
import com.taltano.lan.ryo.ad.AdManager;

import eyjj.bashd.oqh.zhaoz.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds an alarm: it is kept, set to open the alarm screen at its time, and the list is told.
 */
public class ClockAddActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_add;
    }

    @Override
    protected void init() {
        topbar.setTitle("添加闹钟");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The shared AdManager is pointed at this activity before the banner is requested into
        // bannerView.
        AdManager am = AdManager.getInstance();
        am.setActivity(this);
        am.showBannerAd(bannerView);
        TimePicker picker = findViewById(R.id.time_picker);
        picker.setIs24HourView(true);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // AlarmTest shows the result: picking 7 and 30 lists "07:30" and schedules the next
            // 07:30 still to come, which opens ClockAlarmActivity.
            AlarmStore.add(this, picker.getHour(), picker.getMinute(),
                    new Intent(this, ClockAlarmActivity.class));
            // Posted before finish; AlarmTest sees the new alarm in the list of the
            // ClockAlarmActivity still open underneath.
            EventBus.getDefault().post(new RefreshEvent());
            finish();
        });
    }
}
