/*
 * Shows the stored user from Global and lets them replace the avatar. The avatar row opens the
 * picture selector, and onActivityResult previews the pick, uploads it with the user id, stores
 * the returned avatar in Global and posts a ChangeAvatarEvent, which ActivityPushDetail listens
 * for. The other rows close the screen, open ActivityZhengce or show a notice.
 */
package com.torreza.niuniu.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.User;
import com.torreza.niuniu.event.ChangeAvatarEvent;
import com.torreza.niuniu.global.Global;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lucky.fly.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ActivityUserCenter extends BaseActivity {

    @BindView(R.id.imageView)
    CircleImageView imageView;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_phone)
    TextView text_phone;

    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_center);
    }

    @Override
    public void initData() {
        bindUserData();
    }

    @OnClick({R.id.back, R.id.rel_avatar, R.id.rel_phone, R.id.rel_card, R.id.rel_zhengce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rel_avatar:
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.rel_zhengce:
                startActivity(new Intent(this, ActivityZhengce.class));
                break;
            case R.id.rel_card:
                Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
                break;
            case R.id.rel_phone:
                Toast.makeText(this, "如需修改联系手机号，请联系客服", Toast.LENGTH_LONG).show();
                break;
        }
    }

    public void bindUserData() {
        User user = Global.getUser();
        // Without a stored user, the views keep their layout defaults.
        if (user != null) {
            Picasso.with(this).load("http://" + ApiEngine.HOST + ":3721" + user.getAvatar()).placeholder(R.drawable.icon_default_avatar).into(imageView);
            text_name.setText(user.getName());
            text_phone.setText(user.getPhone());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result is read as a picture-selector
        // result. Cancelling, or an empty selection, returns before any upload.
        if (resultCode != RESULT_OK) return;

        selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() == 0) return;
        // The first picked file is shown at once, before the upload finishes.
        imageView.setImageURI(Uri.fromFile(new File(selectList.get(0).getPath())));
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < selectList.size(); i++) {
            File file = new File(selectList.get(i).getPath());
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            // Each key is "file", then the index, then a quoted filename clause; for a.png at
            // index 0 the key is file0"; filename="a.png. Every file is sent as image/png whatever
            // its real format.
            map.put("file" + i + "\"; filename=\"" + file.getName(), body);
        }
        // The user id travels as its own text part with no media type.
        RequestBody userId = RequestBody.create(null, "" + Global.getUser().getId());
        ApiEngine.getInstance().getApiObservable(
                ApiEngine.getInstance().getApiService().uploadAvatar(userId, map)).subscribe(new HttpSubscriber<String>() {
            @Override
            public void onNext(String s) {
                Toast.makeText(ActivityUserCenter.this, "头像修改成功", Toast.LENGTH_LONG).show();
                User user = Global.getUser();
                // The string returned by the upload becomes the stored avatar. The local preview
                // already on screen is left as it is.
                user.setAvatar(s);
                Global.setUser(user);
                EventBus.getDefault().post(new ChangeAvatarEvent());
            }
        });
    }
}
