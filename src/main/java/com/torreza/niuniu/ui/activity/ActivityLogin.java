/*
 * Checks that both fields are filled and sends the credentials through ApiEngine. On success it
 * saves the user in Global, posts LoginResultEvent, opens ActivityMain and finishes, so back does
 * not return to login. A refusal leaves the screen as it is, with the server's message shown as a
 * Toast.
 */
package com.torreza.niuniu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.User;
import com.torreza.niuniu.event.LoginResultEvent;
import com.torreza.niuniu.global.Global;
import com.lucky.fly.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher. A successful login stores the user and opens the main screen.
 */
public class ActivityLogin extends BaseActivity implements View.OnClickListener {
    private EditText text_phone, text_password;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        text_phone = findViewById(R.id.text_phone);
        text_password = findViewById(R.id.text_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.text_xieyi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the agreement link is the login button, the only other view with
        // this listener.
        if (v.getId() == R.id.text_xieyi) {
            startActivity(new Intent(this, ActivityXieYi.class));
        } else {
            login();
        }
    }

    public void login() {
        String phone = text_phone.getText().toString();
        String password = text_password.getText().toString();
        // Checked locally so that an empty field never reaches the server; LoginTest waits for
        // this prompt Toast.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_LONG).show();
            return;
        }
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().login(phone, password))
                .subscribe(new HttpSubscriber<User>() {
                    @Override
                    public void onNext(User user) {
                        // The user is stored before the event is posted and before main starts, so
                        // subscribers and the next screen can already read Global.getUser.
                        Global.setUser(user);
                        EventBus.getDefault().post(new LoginResultEvent());
                        startActivity(new Intent(ActivityLogin.this, ActivityMain.class));
                        // This finish is what AppTest.login waits on to know that the login
                        // succeeded.
                        finish();
                    }
                });
    }
}
