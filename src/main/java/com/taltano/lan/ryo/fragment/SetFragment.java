package com.taltano.lan.ryo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.activity.AboutActivity;
import com.taltano.lan.ryo.activity.FeedbackActivity;
import com.taltano.lan.ryo.activity.PrivacyActivity;
import com.taltano.lan.ryo.ad.AdFragment;
import com.taltano.lan.ryo.ad.PersonalizedAdConfig;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * 设置页面：提供个性化广告开关、意见反馈、隐私协议、用户协议及关于页面的入口。
 * <p>
 * Settings page: Provides entry points for personalized ad toggle, feedback,
 * privacy agreement, user agreement, and about page.
 */
public class SetFragment extends AdFragment {

    /**
     * 顶部标题栏。
     * <p>
     * Top title bar.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * 广告容器。
     * <p>
     * Ad container.
     */
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * 个性化广告开关按钮。
     * <p>
     * Personalized ad toggle button.
     */
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    /**
     * @return 设置页布局资源 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    /**
     * 根据当前个性化广告状态设置开关图标，并挂载广告容器。
     * <p>
     * Sets the toggle icon from the current personalized ad state and attaches the ad container.
     */
    @Override
    protected void initViews() {
        // The icon is set from the saved value each time the views are initialised, not from the
        // last click on an earlier view.
        if (PersonalizedAdConfig.isPersonalized()) {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
        }
        attachAdContainer(flFeed);
    }

    /**
     * 处理设置页所有按钮点击的统一回调。
     * <p>根据按钮 ID 进行相应的跳转或设置操作：
     * <ul>
     *   <li>{@code qibPersonalizedAd}：切换个性化广告开关状态。</li>
     *   <li>{@code qibAdvice}：跳转到意见反馈页面。</li>
     *   <li>{@code qibUser}：跳转到用户协议页面（type=1）。</li>
     *   <li>{@code qibPrivate}：跳转到隐私协议页面（type=0）。</li>
     *   <li>{@code qibAbout}：跳转到关于页面。</li>
     * </ul>
     * <p>时机：用户点击设置页面中的任意按钮。
     * <p>
     * Unified callback for all SetFragment button clicks.
     */
    @OnClick
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                // The current value is read before writing, so each click flips it. The icon, the
                // stored value and the toast always change together.
                if (PersonalizedAdConfig.isPersonalized()) {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
                    PersonalizedAdConfig.setPersonalized(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
                    PersonalizedAdConfig.setPersonalized(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                // Every case that doesn't set intent returns early, so the startActivity below is
                // only reached with a non-null intent.
                return;
            case R.id.qib_advice:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                return;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                return;
            case R.id.qib_about:
                intent = new Intent(activity, AboutActivity.class);
                break;
            // IDs without a case are ignored. A new button needs both a case here and a listener
            // in SetFragment_ViewBinding.
            default:
                return;
        }
        startActivity(intent);
    }
}
