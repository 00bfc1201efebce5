/*
 * Uses ButterKnife instead of findViewById: the webView field and the back click are bound when
 * BaseActivity's setContentView runs, so initData can load the agreement page bundled in the
 * assets into the bound WebView.
 */
package com.torreza.niuniu.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lucky.fly.R;

/**
 * The user agreement, a page shipped in the app's assets.
 */
public class ActivityXieYi extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_xieyi);
    }

    @Override
    public void initData() {
        webView.loadUrl("file:///android_asset/xieyi.html");
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        finish();
    }
}
