/*
 * Looks up the top bar, both clock views and the orientation button by id and casts each to its
 * field type; a missing or mismatched view makes the lookup throw. No click listeners are attached
 * here, as bindOrientationButton wires the orientation button.
 */
package com.taltano.lan.ryo.activity.clock;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.view.ClockViewHorizontal;
import com.taltano.lan.ryo.view.ClockViewVertical;

import eyjj.bashd.oqh.zhaoz.R;

public class ShiZhongActivity_ViewBinding implements Unbinder {

    public ShiZhongActivity_ViewBinding(ShiZhongActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.clockViewHorizontal = Utils.findRequiredViewAsType(source, R.id.clock_view_horizontal, "field 'clockViewHorizontal'",
                ClockViewHorizontal.class);
        target.clockViewVertical = Utils.findRequiredViewAsType(source, R.id.clock_view_vertical, "field 'clockViewVertical'",
                ClockViewVertical.class);
        target.btnOrientation = Utils.findRequiredViewAsType(source, R.id.btn_orientation, "field 'btnOrientation'", ImageButton.class);
    }

    /**
     * Nothing is released here, so the activity keeps its references.
     */
    @Override
    public void unbind() {

    }
}
