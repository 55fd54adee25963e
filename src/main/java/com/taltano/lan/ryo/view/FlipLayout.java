/*
 * Flip card holding one centred white TextView on a dark background; flip sets the number
 * outright, and smoothFlip steps the stored value with wrap-around and plays a short turn.
 */
package com.taltano.lan.ryo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * One flip card of a clock: a number that turns over to the next.
 */
public class FlipLayout extends FrameLayout {
    private final TextView text;
    private int value;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(48);
        text.setTextColor(Color.WHITE);
        setBackgroundColor(0xFF333333);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows value at once; values of a card that counts past 9 take two digits.
     */
    public void flip(int value, int max, String flag) {
        this.value = value;
        // With max 60, 5 shows as "05"; with max 10 it stays "5".
        text.setText(String.format(Locale.CHINA, max > 10 ? "%02d" : "%d", value));
    }

    /**
     * Moves the value on (or back, with minus) by delta, wrapping at max, and turns the card.
     */
    public void smoothFlip(int delta, int max, String flag, boolean minus) {
        // Adding max before the last % keeps the result in 0..max-1 even when Java's % gives a
        // negative. For example, value 0, delta 1, minus and max 60 give (-1 + 60) % 60 = 59.
        flip(((minus ? value - delta : value + delta) % max + max) % max, max, flag);
        // The new number is already set, so the card turns in from edge-on showing it, over 300
        // ms.
        text.setRotationX(-90);
        text.animate().rotationX(0).setDuration(300).start();
    }
}
