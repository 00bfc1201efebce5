/*
 * Reads the feedback text, rejects an empty one, and posts it with the stored user's id through
 * ApiEngine. On success it shows a Toast and finishes; on failure HttpSubscriber shows the error
 * and the text stays in place for another try.
 */
package com.torreza.niuniu.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.global.Global;
import com.lucky.fly.R;

/**
 * Sends the user's feedback to the server.
 */
public class ActivityFeedback extends BaseActivity implements View.OnClickListener {
    private EditText text_content;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feedback);
        text_content = findViewById(R.id.text_content);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and OK share this listener, so any other id means submit.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        String content = text_content.getText().toString();
        // TextUtils.isEmpty rejects only an empty string; whitespace alone is still sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_LONG).show();
            return;
        }
        // Needs a logged-in user, since the id comes from Global.getUser.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().feedback(
                Global.getUser().getId(), content))
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        Toast.makeText(ActivityFeedback.this, "反馈提交成功", Toast.LENGTH_LONG).show();
                        // Closing returns to whichever screen opened feedback.
                        finish();
                    }
                });
    }
}
