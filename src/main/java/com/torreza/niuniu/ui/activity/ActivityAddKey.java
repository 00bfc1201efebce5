/*
 * Reads the clue text, rejects an empty one, and posts it with the stored user's id and the notice
 * id through ApiEngine. On success it shows a Toast and finishes; on failure HttpSubscriber shows
 * the error and the screen stays open.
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
 * Leaves a clue on the notice whose id comes in the "pushId" extra.
 */
public class ActivityAddKey extends BaseActivity implements View.OnClickListener {
    private EditText text_remark;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_key);
        text_remark = findViewById(R.id.text_remark);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and OK share this listener, so any id other than back is treated as submit.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        String remark = text_remark.getText().toString();
        if (TextUtils.isEmpty(remark)) {
            Toast.makeText(this, "请填写线索", Toast.LENGTH_LONG).show();
            return;
        }
        // A missing pushId extra sends 0; Global.getUser must be non-null here, so the screen is
        // only reached after login.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().addKey(
                Global.getUser().getId(), getIntent().getIntExtra("pushId", 0), remark))
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        Toast.makeText(ActivityAddKey.this, "线索提交成功", Toast.LENGTH_LONG).show();
                        // Finishing returns to the notice detail, which HomeTest then reopens to
                        // find the new clue.
                        finish();
                    }
                });
    }
}
