/*
 * Base for screens: subclasses name a layout and set themselves up in init, and onCreate runs
 * these steps in a fixed order.
 */
package com.taltano.lan.ryo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from getLayoutId(), binds its views, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context appContext;
    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        context = this;
        activity = this;
        setContentView(getLayoutId());
        // Binding needs the content view to be set, and it must finish before init reads any bound
        // field.
        ButterKnife.bind(this);
        init();
    }
}
