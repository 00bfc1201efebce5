/*
 * Shows one Push taken from the launching Intent's "goods" extra: its fields fill the text views,
 * and its key list, fetched from the API, fills a non-scrolling list or, when that list is empty,
 * an empty view. initView must run before initData, because the fetch callback writes into the
 * adapter built there. A ChangeAvatarEvent, which ActivityUserCenter posts after an avatar upload
 * succeeds, reruns initData so the rows reload. The EventBus registration made in initView is
 * undone in onDestroy.
 */
package com.torreza.niuniu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Key;
import com.torreza.niuniu.bean.Push;
import com.torreza.niuniu.event.ChangeAvatarEvent;
import com.torreza.niuniu.widget.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lucky.fly.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityPushDetail extends BaseActivity {

    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.text_age)
    TextView text_age;
    @BindView(R.id.text_baojia)
    TextView text_baojia;
    @BindView(R.id.text_des)
    TextView text_des;
    @BindView(R.id.text_lose_time)
    TextView text_lose_time;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_remark)
    TextView text_remark;
    @BindView(R.id.text_sex)
    TextView text_sex;

    public QuickAdapter<Key> mAdapter;
    private Push push;
    @BindView(R.id.text_time)
    TextView text_time;

    @Override
    public void initView() {
        setContentView(R.layout.activity_goods_detail);
        mAdapter = new QuickAdapter<Key>(this, R.layout.item_user_key) {
            @Override
            public void convert(BaseAdapterHelper helper, Key item) {
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_time, item.getAdd_time());
                helper.setText(R.id.text_remark, item.getRemark());
                helper.setText(R.id.text_phone, item.getPhone());
                Picasso.with(ActivityPushDetail.this)
                        .load("http://" + ApiEngine.HOST + ":3728/" + item.getAvatar())
                        .placeholder(R.drawable.icon_default_avatar).into((CircleImageView) helper.getView(R.id.imageView));
            }
        };
        listView.setAdapter(mAdapter);
        // Paired with the unregister in onDestroy; without this call, changeAvatar would never
        // receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Read again on every call, so a rerun from changeAvatar rebinds the same Push. With no
        // extra, nothing is bound and no request is sent.
        push = (Push) getIntent().getSerializableExtra("goods");
        if (push!=null){
            bindGoodsData(push);
            ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().getKeyList(push.getId()))
                    .subscribe(new HttpSubscriber<List<Key>>() {
                        @Override
                        public void onNext(List<Key> keys) {
                            // An empty list hides the list and shows empty_view. Otherwise the
                            // adapter's rows are replaced rather than appended, so repeated
                            // fetches do not duplicate entries.
                            if (keys.size()==0){
                                empty_view.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }else {
                                empty_view.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                mAdapter.clear();
                                mAdapter.addAll(keys);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    public void bindGoodsData(Push push) {
        text_name.setText(push.getName());
        text_age.setText(push.getAge()+"");
        text_sex.setText(push.getSex());
        text_lose_time.setText(push.getLose_time());
        text_des.setText(push.getDes());
        // Province and address are joined with no separator.
        text_address.setText(push.getProvince()+ push.getAddress());
        text_remark.setText(push.getRemark());
        text_time.setText(push.getAdd_time());
    }

    /**
     * One handler serves both clicks, told apart by view id; text_baojia opens ActivityAddKey with
     * the shown Push's id as "pushId".
     */
    @OnClick({R.id.back, R.id.text_baojia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_baojia:
                Intent intent = new Intent(this,ActivityAddKey.class);
                intent.putExtra("pushId",push.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Delivered on the main thread because initData ends up touching views. Each avatar change
     * refetches the keys and rebinds the Push fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAvatar(ChangeAvatarEvent avatarEvent){
        initData();
    }

}
