/*
 * One screen for two legal texts: the int extra chosen through start picks the title and body
 * strings, and the top bar's back button closes it.
 */
package com.taltano.lan.ryo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.base.BaseActivity;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 0).
 */
public class PrivacyActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "type";

    /**
     * Callers should go through start so that the extra uses the same key init reads.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // Only type 1 means the agreement; 0, any other value or a missing extra (which reads as
        // the default 0) shows the privacy policy.
        boolean user = getIntent().getIntExtra(EXTRA_TYPE, 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(user ? R.string.user_agreement_title : R.string.privacy_policy_title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView content = findViewById(R.id.tv_content);
        content.setText(user ? R.string.user_agreement : R.string.privacy_policy);
    }
}
