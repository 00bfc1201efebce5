/*
 * Subclasses must call setContentView inside initView, because that call is what triggers view
 * binding.
 */
package com.torreza.niuniu.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Every screen sets its content in initView, then loads in initData. ButterKnife binds the views
 * as soon as the content is set, so the rest of initView can use them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initData, so data loading can rely on the views found or bound
        // there.
        initView();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding only after the content is set means the @BindView fields have views to find.
        ButterKnife.bind(this);
    }

    public abstract void initView();

    public void initData() {
    }
}
