/*
 * Shows the activity_zhengce layout, loads no data, and closes when back is tapped.
 */
package com.torreza.niuniu.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.lucky.fly.R;

public class ActivityZhengce extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_zhengce);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
