/*
 * Looks up four views by id inside a given root view and stores them in the matching fields of a
 * ShareFragment. Each lookup fails with the quoted field name if the id is absent or the view has
 * another type.
 */
package com.taltano.lan.ryo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import eyjj.bashd.oqh.zhaoz.R;

public class ShareFragment_ViewBinding implements Unbinder {
    /**
     * The view must be a root that holds all four ids, since each lookup is required and none is
     * skipped.
     */
    public ShareFragment_ViewBinding(ShareFragment shareFragment, View view) {
        shareFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        shareFragment.qibStart = Utils.findRequiredViewAsType(view, R.id.qib_start, "field 'qibStart'", QMUIAlphaImageButton.class);
        shareFragment.widgetRlMain = Utils.findRequiredViewAsType(view, R.id.widget_rl_main, "field 'widgetRlMain'", LinearLayout.class);
        shareFragment.qib1 = Utils.findRequiredViewAsType(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
