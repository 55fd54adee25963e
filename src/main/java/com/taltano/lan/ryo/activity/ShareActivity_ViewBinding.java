/*
 * Fills ShareActivity's four view fields from the inflated layout; each lookup is required, so a
 * missing view or one of the wrong type throws, naming the field. unbind is empty, so the fields
 * keep their views.
 */
package com.taltano.lan.ryo.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import eyjj.bashd.oqh.zhaoz.R;

public class ShareActivity_ViewBinding implements Unbinder {
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.qibStart = Utils.findRequiredViewAsType(source, R.id.qib_start, "field 'qibStart'", QMUIAlphaImageButton.class);
        target.widgetRlMain = Utils.findRequiredViewAsType(source, R.id.widget_rl_main, "field 'widgetRlMain'", LinearLayout.class);
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    }

    /**
     * Does not clear the target's fields or release any listener.
     */
    @Override
    public void unbind() {
    }
}
