/*
 * Tests of ShiZhongActivity's two flip clocks and of CountdownTimeActivity. shown reads the number
 * off a flip card, which works because a FlipLayout's first child is its TextView. The tests
 * compare the cards to the clock, rotate the activity through its controller, and drive the
 * countdown with simulated time.
 */
package com.taltano.lan.ryo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.taltano.lan.ryo.activity.clock.CountdownTimeActivity;
import com.taltano.lan.ryo.activity.clock.ShiZhongActivity;
import com.taltano.lan.ryo.view.ClockViewHorizontal;

import eyjj.bashd.oqh.zhaoz.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The flip clock and the countdown. */
public class ClockTest extends AppTest {

    private static int shown(View root, int flipId) {
        // Parses the card text, so "05" reads as 5.
        return Integer.parseInt(((TextView) ((ViewGroup) root.findViewById(flipId)).getChildAt(0)).getText().toString());
    }

    @Test
    public void clocksShowTheTimeAndMoveOn() throws Exception {
        ShiZhongActivity clock = launch(ShiZhongActivity.class);
        View vertical = clock.findViewById(R.id.clock_view_vertical);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The vertical clock splits the hour: at 14 the ten card shows 1 and the unit card shows
        // 4.
        assertEquals(hour / 10, shown(vertical, R.id.bit_flip_hour_ten));
        assertEquals(hour % 10, shown(vertical, R.id.bit_flip_hour_unit));

        ClockViewHorizontal horizontal = clock.findViewById(R.id.clock_view_horizontal);
        // The horizontal clock shows the whole hour on one card.
        assertEquals(hour, shown(horizontal, R.id.bit_flip_1));
        // A tick that comes two seconds or more late still lands on the time.
        Thread.sleep(2100);
        // updateTime must read the current time rather than step one second from the last value;
        // the sleep uses real time, not the simulated looper.
        horizontal.updateTime();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.SECOND), shown(horizontal, R.id.bit_flip_3));
        assertEquals(now.get(Calendar.MINUTE), shown(horizontal, R.id.bit_flip_2));
    }

    private static void turn(ActivityController<ShiZhongActivity> c, int orientation) {
        // Copies the current configuration so that only the orientation differs.
        Configuration config = new Configuration(c.get().getResources().getConfiguration());
        config.orientation = orientation;
        // configurationChange either delivers the change to the live activity or recreates it; the
        // test below expects the first.
        c.configurationChange(config);
    }

    @Test
    public void orientationButtonSwitchesClock() {
        ActivityController<ShiZhongActivity> c = controller(ShiZhongActivity.class, new android.content.Intent());
        ShiZhongActivity clock = c.get();
        View button = clock.findViewById(R.id.btn_orientation);
        click(button);
        // One tap only requests landscape and shows a toast; the views switch when the
        // configuration change arrives.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, clock.getRequestedOrientation());
        assertEquals("横屏模式", ShadowToast.getTextOfLatestToast());
        turn(c, Configuration.ORIENTATION_LANDSCAPE);
        // Same instance, so the activity was not recreated.
        assertEquals(clock, c.get());
        assertEquals(View.VISIBLE, clock.findViewById(R.id.clock_view_horizontal).getVisibility());
        assertEquals(View.GONE, clock.findViewById(R.id.clock_view_vertical).getVisibility());
        // The button is hidden in landscape, yet the test taps it again below; performClick still
        // runs its listener on a GONE view.
        assertEquals(View.GONE, button.getVisibility());

        click(button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, clock.getRequestedOrientation());
        assertEquals("竖屏模式", ShadowToast.getTextOfLatestToast());
        turn(c, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.GONE, clock.findViewById(R.id.clock_view_horizontal).getVisibility());
        assertEquals(View.VISIBLE, clock.findViewById(R.id.clock_view_vertical).getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void countdownRunsPausesAndResets() {
        CountdownTimeActivity countdown = launch(CountdownTimeActivity.class);
        TextView time = countdown.findViewById(R.id.showTime);
        TextView set = countdown.findViewById(R.id.tv_set);
        // Starts at ten minutes before any choice is made.
        assertEquals("00:10:00", time.getText().toString());

        click(set);
        TimePicker picker = (TimePicker) latestDialog();
        // Wheel children are set by index: the third to 5 and the second to 0, which the labels
        // below read as five seconds.
        TimeWheelLayout wheels = picker.getWheelLayout();
        ((NumberPicker) wheels.getChildAt(2)).setValue(5);
        ((NumberPicker) wheels.getChildAt(1)).setValue(0);
        click(withText(picker.getWindow().getDecorView(), "确定"));
        // Before starting, the display uses full-width colons and the label spells out units; once
        // running, the display switches to ASCII colons.
        assertEquals("00：00：05", time.getText().toString());
        assertEquals("00 时 00 分 05秒", set.getText().toString());

        click(countdown.findViewById(R.id.qib_start));
        assertEquals("00:00:05", time.getText().toString());
        // Each simulated second takes one off.
        idle(Duration.ofSeconds(1));
        assertEquals("00:00:04", time.getText().toString());
        idle(Duration.ofSeconds(1));
        assertEquals("00:00:03", time.getText().toString());

        // A second tap pauses, so two idle seconds leave 3.
        click(countdown.findViewById(R.id.qib_start));
        idle(Duration.ofSeconds(2));
        assertEquals("00:00:03", time.getText().toString());

        click(countdown.findViewById(R.id.qib_start));
        // Six seconds exceed the 3 that are left, yet the display stops at zero and the button
        // shows the start icon again.
        idle(Duration.ofSeconds(6));
        assertEquals("00:00:00", time.getText().toString());
        ImageView start = countdown.findViewById(R.id.qib_start);
        assertEquals(R.mipmap.countdown_btn_start, shadowOf(start.getDrawable()).getCreatedFromResId());
        click(start);
        idle(Duration.ofSeconds(1));
        // Starting again after the end begins from the chosen 5 seconds, so one second later 4
        // shows.
        assertEquals("00:00:04", time.getText().toString());

        click(countdown.findViewById(R.id.qib_reset));
        // Reset clears the display to zero.
        assertEquals("00:00:00", time.getText().toString());
    }
}
