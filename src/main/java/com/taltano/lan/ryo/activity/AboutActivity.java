/*
 * About page: a top bar whose back button closes the screen, and the installed version name read
 * from the package manager.
 */
package com.taltano.lan.ryo.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.base.BaseActivity;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("关于");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView version = findViewById(R.id.tv_version);
        // If the lookup throws, setText is skipped and tv_version keeps its text from the layout.
        try {
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
