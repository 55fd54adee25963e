package com.taltano.lan.ryo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * ImageFragment 的 ButterKnife ViewBinding 类，负责绑定背景图片视图引用。
 * <p>
 * ButterKnife ViewBinding class for {@link ImageFragment}.
 * Binds the references to the background image views.
 */
public class ImageFragment_ViewBinding implements Unbinder {
    public ImageFragment_ViewBinding(ImageFragment target, View view) {
        // Both lookups fail at bind time if the layout lacks the ID or the view has another type.
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
