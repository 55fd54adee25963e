/*
 * Feedback form with a back button and a submit button; submitting checks the text, then either
 * warns and stays or thanks the user and closes.
 */
package com.taltano.lan.ryo.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.taltano.lan.ryo.base.BaseActivity;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * Feedback form: an empty text is refused, a filled one is thanked for and the page closes.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText text = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // trim makes input of only spaces or newlines count as empty, so it is refused like
            // blank input.
            if (TextUtils.isEmpty(text.getText().toString().trim())) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                // Returning here leaves the page open with the text as typed.
                return;
            }
            Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
