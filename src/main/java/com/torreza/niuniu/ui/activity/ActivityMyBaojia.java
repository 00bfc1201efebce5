/*
 * Binds an empty QuickAdapter of Key rows to the list in initView, then in initData asks for the
 * stored user's clues and swaps in the result. Each row shows the clue's author name, time, text
 * and phone, with the avatar loaded by Picasso.
 */
package com.torreza.niuniu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Key;
import com.torreza.niuniu.global.Global;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lucky.fly.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The clues that the logged-in user left, or the empty view when there are none.
 */
public class ActivityMyBaojia extends BaseActivity {
    private ListView listView;
    private LinearLayout empty_view;
    /**
     * Public so that tests can read the rows it holds.
     */
    public QuickAdapter<Key> mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_baojia);
        listView = findViewById(R.id.listView);
        empty_view = findViewById(R.id.empty_view);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // convert runs for every row shown, including recycled ones, so every view is set each
        // time.
        mAdapter = new QuickAdapter<Key>(this, R.layout.item_user_key) {
            @Override
            public void convert(BaseAdapterHelper helper, Key item) {
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_time, item.getAdd_time());
                helper.setText(R.id.text_remark, item.getRemark());
                helper.setText(R.id.text_phone, item.getPhone());
                // Avatar paths are relative and are joined to the API host on port 3728 rather
                // than the API's 3721; the placeholder shows until the image loads, and it stays
                // if loading fails.
                Picasso.with(ActivityMyBaojia.this)
                        .load("http://" + ApiEngine.HOST + ":3728/" + item.getAvatar())
                        .placeholder(R.drawable.icon_default_avatar).into((CircleImageView) helper.getView(R.id.imageView));
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Runs once, from onCreate, so the list reflects the server as it was when the screen
        // opened; HomeTest opens it only after leaving a clue.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().getMyKeyList(Global.getUser().getId()))
                .subscribe(new HttpSubscriber<List<Key>>() {
                    @Override
                    public void onNext(List<Key> keys) {
                        // Exactly one of empty_view and listView is visible: with 0 clues the
                        // empty view shows and the list hides, and with 1 clue the list shows.
                        empty_view.setVisibility(keys.size() == 0 ? View.VISIBLE : View.GONE);
                        listView.setVisibility(keys.size() == 0 ? View.GONE : View.VISIBLE);
                        // replaceAll swaps in the new list as a whole rather than appending to it.
                        mAdapter.replaceAll(keys);
                    }
                });
    }
}
