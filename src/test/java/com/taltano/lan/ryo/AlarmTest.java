/*
 * Drives the add-alarm flow from end to end and checks both the list entry and the scheduled
 * system alarm.
 */
package com.taltano.lan.ryo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TimePicker;

import com.taltano.lan.ryo.activity.clock.ClockAddActivity;
import com.taltano.lan.ryo.activity.clock.ClockAlarmActivity;

import eyjj.bashd.oqh.zhaoz.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/** Adding an alarm. */
public class AlarmTest extends AppTest {

    @Test
    public void addedAlarmIsListedAndScheduled() {
        ClockAlarmActivity alarms = launch(ClockAlarmActivity.class);
        // The add tap should start ClockAddActivity; next checks that intent and then launches it.
        click(alarms.findViewById(R.id.add));
        ClockAddActivity add = next(alarms, ClockAddActivity.class);
        TimePicker picker = add.findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(30);
        click(add.findViewById(R.id.btn_save));
        assertTrue(add.isFinishing());

        // The first screen was never finished, so its list shows whether the refresh after saving
        // reached it.
        ListView list = alarms.findViewById(R.id.clock_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("07:30", list.getAdapter().getItem(0));

        AlarmManager am = (AlarmManager) add.getSystemService(Context.ALARM_SERVICE);
        // The shadow gives the earliest scheduled alarm. It must fall at 07:30 local time and in
        // the future, so it is today's or tomorrow's 07:30, depending on when the test runs.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The alarm's PendingIntent must lead back to ClockAlarmActivity.
        assertEquals(ClockAlarmActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
