/*
 * Launch screen that sends the user on to LauncherActivity, gated by PrivacyAgreement.
 */
package com.taltano.lan.ryo.activity;

import android.content.Intent;

import com.taltano.lan.ryo.base.BaseActivity;
import com.taltano.lan.ryo.view.PrivacyAgreement;

import eyjj.bashd.oqh.zhaoz.R;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {

        return R.layout.activity_start_ui;
    }

    @Override
    protected void init() {
        // The return value says whether the agreement dialog was shown. If it was, the callbacks
        // decide: deny closes the app screen, and accept opens LauncherActivity and then finishes.
        boolean isShow = PrivacyAgreement.showIfNeeded(this,
                new PrivacyAgreement.PrivacyCallback() {
                    @Override
                    public void onDeny() {
                        finish();
                    }

                    @Override
                    public void onAccept() {
                        startActivity(new Intent(
                                appContext, LauncherActivity.class
                        ));
                        finish();
                    }
                });

        // When no dialog was shown, the launch happens right here instead of in onAccept, so
        // exactly one path starts LauncherActivity.
        if (!isShow) {
            startActivity(new Intent(
                    this, LauncherActivity.class
            ));
            finish();
        }
    }
}
