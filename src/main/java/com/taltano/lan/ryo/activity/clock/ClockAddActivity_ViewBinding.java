/*
 * Fills ClockAddActivity's topbar and bannerView fields from the layout with required lookups,
 * which throw and name the field if a view is absent or of another type.
 */
package com.taltano.lan.ryo.activity.clock;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import eyjj.bashd.oqh.zhaoz.R;

public class ClockAddActivity_ViewBinding implements Unbinder {
    public ClockAddActivity_ViewBinding(ClockAddActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Empty, so both fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
