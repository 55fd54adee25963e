/*
 * Stand-in for the wheel picker library's time wheels (not served): hour, minute and second
 * wheels side by side; time mode 1 shows all three, other modes hide the second wheel.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimeWheelLayout extends LinearLayout {
    public TimeWheelLayout(Context context) {
        super(context);
        for (int max : new int[]{23, 59, 59}) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(0);
            wheel.setMaxValue(max);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setTimeMode(int mode) {
        getChildAt(2).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }
}
