/*
 * Stand-in for the wheel picker library's time picker dialog (not served): its time wheels and a
 * confirm button that hands the picked hour, minute and second to the listener.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends Dialog {
    public interface OnTimePickedListener {
        void onTimePicked(int hour, int minute, int second);
    }

    private final TimeWheelLayout wheels;
    private OnTimePickedListener listener;

    public TimePicker(Activity activity) {
        super(activity);
        wheels = new TimeWheelLayout(activity);
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onTimePicked(value(0), value(1), value(2));
            dismiss();
        });
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(confirm);
        setContentView(root);
    }

    private int value(int wheel) {
        return ((NumberPicker) wheels.getChildAt(wheel)).getValue();
    }

    public TimeWheelLayout getWheelLayout() {
        return wheels;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.listener = listener;
    }
}
