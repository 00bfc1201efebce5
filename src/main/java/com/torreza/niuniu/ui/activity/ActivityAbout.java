/*
 * Shows the about layout; its only behaviour is the back view, which finishes the activity and
 * returns to the screen that opened it.
 */
package com.torreza.niuniu.ui.activity;

import android.view.View;

import com.lucky.fly.R;

/**
 * A static page about the app; back closes it.
 */
public class ActivityAbout extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_about);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
