/*
 * Fills ClockAlarmActivity's four view fields from the layout with required typed lookups. It also
 * wires the view with id add to target.onClick through a debouncing listener, so repeated taps in
 * quick succession run onClick only once.
 */
package com.taltano.lan.ryo.activity.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import clock.time.lib.view.ClockListView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import eyjj.bashd.oqh.zhaoz.R;

public class ClockAlarmActivity_ViewBinding implements Unbinder {
    /**
     * target is final because the anonymous click listener below captures it.
     */
    public ClockAlarmActivity_ViewBinding(final ClockAlarmActivity target, View source) {
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tvClock'", TextView.class);
        target.clockList = Utils.findRequiredViewAsType(source, R.id.clock_list, "field 'clockList'", ClockListView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // An untyped lookup is enough here because the view only needs a listener and is not
        // stored in any field.
        Utils.findRequiredView(source, R.id.add, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Does nothing; the add view's listener and the bound fields stay in place.
     */
    @Override
    public void unbind() {
    }
}
