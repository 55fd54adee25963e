/*
 * Passes straight on to MainActivity; its own layout is set, but the activity finishes in init.
 */
package com.taltano.lan.ryo.activity;

import android.content.Intent;

import com.taltano.lan.ryo.MainActivity;
import com.taltano.lan.ryo.base.BaseActivity;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * Reached once the agreement is settled; goes on to the main screen.
 */
public class LauncherActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void init() {
        startActivity(new Intent(this, MainActivity.class));
        // finish drops it from the back stack, so Back from the main screen does not return here.
        finish();
    }
}
