/*
 * Shows the time of day as three flip cards for hours, minutes and seconds, inflated from one
 * layout. Building the view sets each card straight to the current time. Each later call to
 * updateTime reads the clock again and animates each card forward by the steps since the time kept
 * in the calendar field. That field must always match what the cards show, so every update
 * replaces it.
 */
package com.taltano.lan.ryo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import eyjj.bashd.oqh.zhaoz.R;

import java.util.Calendar;

public class ClockViewHorizontal extends LinearLayout {

    private FlipLayout hourFlip;
    private FlipLayout minuteFlip;
    private FlipLayout secondFlip;

    /**
     * Field initializers run before the constructor body, so initViews can read this time. It then
     * stays the last time shown.
     */
    private Calendar calendar = Calendar.getInstance();

    public ClockViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_clock_view_horizontal, this);

        secondFlip = findViewById(R.id.bit_flip_3);
        minuteFlip = findViewById(R.id.bit_flip_2);
        hourFlip = findViewById(R.id.bit_flip_1);

        // The cards get the time values directly here, while updateTime passes smoothFlip a number
        // of steps instead.
        hourFlip.flip(calendar.get(Calendar.HOUR_OF_DAY), 24, "HOUR");
        minuteFlip.flip(calendar.get(Calendar.MINUTE), 60, "MINUTE");
        secondFlip.flip(calendar.get(Calendar.SECOND), 60, "SECOND");
    }

    public void updateTime() {
        Calendar newCalendar = Calendar.getInstance();
        int newHour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int newMinute = newCalendar.get(Calendar.MINUTE);
        int newSecond = newCalendar.get(Calendar.SECOND);

        int oldHour = calendar.get(Calendar.HOUR_OF_DAY);
        int oldMinute = calendar.get(Calendar.MINUTE);
        int oldSecond = calendar.get(Calendar.SECOND);

        // Replaced before the animations start, so the next call measures from the time just
        // shown.
        calendar = newCalendar;

        // For example, 23:59:58 to 00:00:03 gives diffs of -23, -59 and -55, which the wraps below
        // turn into 1, 1 and 5 steps.
        int hourDiff = newHour - oldHour;
        int minuteDiff = newMinute - oldMinute;
        int secondDiff = newSecond - oldSecond;

        // Each card moves on by the whole difference, a negative one wrapping around, so a late
        // call still lands on the new time
        if (hourDiff != 0) {
            hourFlip.smoothFlip((hourDiff + 24) % 24, 24, "HOUR", false);
        }
        if (minuteDiff != 0) {
            minuteFlip.smoothFlip((minuteDiff + 60) % 60, 60, "MINUTE", false);
        }
        if (secondDiff != 0) {
            secondFlip.smoothFlip((secondDiff + 60) % 60, 60, "SECOND", false);
        }
    }
}
