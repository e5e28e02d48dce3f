package com.lanlatra.basic.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlatra.basic.annotation.TranslucentStatusBar;

/**
 * The base of every screen: it sets the layout of getLayoutId(), the status bar, and calls
 * initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initStatusBar();
        initView();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public Context getContext() {
        return this;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    /** A screen marked @TranslucentStatusBar draws under a translucent status bar. */
    public void initStatusBar() {
        if (getClass().isAnnotationPresent(TranslucentStatusBar.class)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** The view with this id closes the screen. */
    public void bindBackButton(int id) {
        setOnClickListener(id, v -> finish());
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
