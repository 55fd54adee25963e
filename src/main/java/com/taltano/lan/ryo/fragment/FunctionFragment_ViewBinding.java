/*
 * Fills FunctionFragment's view fields from an inflated layout by looking up each id and checking
 * its type. The fragment's initViews dereferences these fields, so it can only work after this
 * constructor has run.
 */
package com.taltano.lan.ryo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * FunctionFragment 的 ButterKnife ViewBinding 类，负责绑定功能入口视图引用。
 * <p>
 * ButterKnife ViewBinding class for {@link FunctionFragment}.
 * Binds the references to the feature entry views.
 */
public class FunctionFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing or the view has a different class, and the quoted
     * string names the field in that error.
     */
    public FunctionFragment_ViewBinding(FunctionFragment target, View view) {
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.qibSz = Utils.findRequiredViewAsType(view, R.id.qib_sz, "field 'qibSz'", ImageView.class);
        target.qibNz = Utils.findRequiredViewAsType(view, R.id.qib_nz, "field 'qibNz'", ImageView.class);
        target.qibZj = Utils.findRequiredViewAsType(view, R.id.qib_zj, "field 'qibZj'", ImageView.class);
        target.qbJs = Utils.findRequiredViewAsType(view, R.id.qb_js, "field 'qbJs'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
