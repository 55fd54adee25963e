/*
 * Connects the countdown layout to the activity's fields: each required view is looked up by id
 * and cast, and the set, start and reset views get debounced listeners that forward to onClick.
 * ButterKnife's findRequired helpers throw when an id is absent or the view type does not match,
 * so a layout missing any of these views fails at bind time.
 */
package com.taltano.lan.ryo.activity.clock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import eyjj.bashd.oqh.zhaoz.R;

public class CountdownTimeActivity_ViewBinding implements Unbinder {

    public CountdownTimeActivity_ViewBinding(final CountdownTimeActivity target, View source) {
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.showTime = Utils.findRequiredViewAsType(source, R.id.showTime, "field 'showTime'", TextView.class);
        View tvSet;
        tvSet = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
        target.tvSet = Utils.castView(tvSet, R.id.tv_set, "field 'tvSet'", TextView.class);
        tvSet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View qibStart;
        qibStart = Utils.findRequiredView(source, R.id.qib_start, "field 'qibStart' and method 'onClick'");
        target.qibStart = Utils.castView(qibStart, R.id.qib_start, "field 'qibStart'", QMUIAlphaImageButton.class);
        qibStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The reset view gets no field, only a listener; its id still reaches onClick, so
        // handlePendingClick can match it.
        Utils.findRequiredView(source, R.id.qib_reset, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nothing is released here, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
