/*
 * Binds SetFragment's title bar, ad container and personalized-ad toggle to fields. It also routes
 * clicks from five buttons to the fragment's single viewClick method, which picks the action from
 * the clicked view's id. Any of the seven ids missing from the layout makes construction throw.
 */
package com.taltano.lan.ryo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * 设置页面的 ButterKnife ViewBinding 类。
 * 负责将布局中的 view 绑定到 Fragment 字段上，并将按钮点击转发给 viewClick。
 */
public class SetFragment_ViewBinding implements Unbinder {

    /**
     * 构造方法，完成所有 view 的绑定与点击监听注册。
     */
    public SetFragment_ViewBinding(SetFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);

        View view;
        // The toggle is both a field and a click target, so it is looked up untyped, cast for the
        // field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = Utils.castView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
        // double tap triggers viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        // The remaining buttons get no field, only a listener that passes the clicked view on.
        view = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        // Registration order does not matter, since viewClick tells qib_private (type 0) from
        // qib_user (type 1) by id.
        view = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.qib_about, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
