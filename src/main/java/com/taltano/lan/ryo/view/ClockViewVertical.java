/*
 * Shows the time of day as six single-digit flip cards: tens and units of hours, minutes and
 * seconds. No earlier time is kept. Each updateTime reads the clock and sets every digit directly,
 * first during construction once the cards are found.
 */
package com.taltano.lan.ryo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import eyjj.bashd.oqh.zhaoz.R;

import java.util.Calendar;

public class ClockViewVertical extends LinearLayout {

    private FlipLayout hourTen;        // 时十位
    private FlipLayout hourUnit;       // 时个位
    private FlipLayout minuteTen;      // 分十位
    private FlipLayout minuteUnit;     // 分个位
    private FlipLayout secondTen;      // 秒十位
    private FlipLayout secondUnit;     // 秒个位

    public ClockViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_clock_view_vertical, this);
        hourTen = findViewById(R.id.bit_flip_hour_ten);
        hourUnit = findViewById(R.id.bit_flip_hour_unit);
        minuteTen = findViewById(R.id.bit_flip_minute_ten);
        minuteUnit = findViewById(R.id.bit_flip_minute_unit);
        secondTen = findViewById(R.id.bit_flip_second_ten);
        secondUnit = findViewById(R.id.bit_flip_second_unit);
        // This must follow the lookups above. A card whose id is missing from the layout stays
        // null and is skipped.
        updateTime();
    }

    private void setFlipValue(FlipLayout flipLayout, int value, int maxValue, String flag) {
        if (flipLayout != null) {
            flipLayout.flip(value, maxValue, flag);
        }
    }

    public void updateTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // The max values count the digits each place can take: hour tens 0–2, minute and second
        // tens 0–5, units 0–9. For example, 17:45:09 gives 1, 7, 4, 5, 0 and 9.
        setFlipValue(hourTen, hour / 10, 3, "HOUR_TEN");
        setFlipValue(hourUnit, hour % 10, 10, "HOUR_UNIT");
        setFlipValue(minuteTen, minute / 10, 6, "MINUTE_TEN");
        setFlipValue(minuteUnit, minute % 10, 10, "MINUTE_UNIT");
        setFlipValue(secondTen, second / 10, 6, "SECOND_TEN");
        setFlipValue(secondUnit, second % 10, 10, "SECOND_UNIT");
    }
}
