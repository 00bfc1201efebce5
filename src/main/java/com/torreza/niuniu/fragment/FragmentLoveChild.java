/*
 * Lists the current user's entries for one status code, held in type, with pull-to-refresh and an
 * empty placeholder. Every load fetches the user's whole list for that type and replaces all rows.
 * When nothing comes back, the list is swapped out for empty_view. Instances come from
 * getInstance, which stores type in the arguments so onCreateView can read it back.
 */
package com.torreza.niuniu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Push;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.ActivityPushDetail;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lucky.fly.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FragmentLoveChild extends Fragment {
    /**
     * Status code sent to getPushList with the user id.
     */
    private int type;
    public SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    public QuickAdapter<Push> mAdapter;
    public LinearLayout empty_view;

    private int pageIndex = 1;


    /**
     * type is kept in the arguments too, so a fragment restored after recreation reads it back in
     * onCreateView. The value is passed unchanged to getPushList on every load.
     */
    public static FragmentLoveChild getInstance(int type) {
        FragmentLoveChild fragmentLoveChild = new FragmentLoveChild();
        fragmentLoveChild.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragmentLoveChild.setArguments(args);
        return fragmentLoveChild;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_love_child, null);
        // The value is taken from the arguments rather than the field, which is still 0 on an
        // instance the system recreated. getArguments is non-null only for instances made through
        // getInstance.
        type = getArguments().getInt("type");
        empty_view = view.findViewById(R.id.empty_view);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        listView = view.findViewById(R.id.listView);
        // Binds the same labels and click-to-detail behaviour as the home list, passing the tapped
        // Push under "goods".
        mAdapter = new QuickAdapter<Push>(getActivity(), R.layout.item_common_goods) {
            @Override
            public void convert(BaseAdapterHelper helper, final Push push) {
                helper.setText(R.id.text_name, "姓名：" + push.getName());
                helper.setText(R.id.text_sex, "性别：" + push.getSex() + " " + push.getAge() + "岁");
                helper.setText(R.id.text_time, "走失时间：" + push.getLose_time());
                helper.setText(R.id.text_address, "走失地点：" + push.getProvince() + push.getAddress());
                helper.setText(R.id.text_des, push.getDes());
                helper.setText(R.id.text_reason, push.getReason());
                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityPushDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods", push);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);

        // Refresh re-fetches the full list. There is no page number, so a refresh does the same
        // work as the first load.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        smartRefreshLayout.setEnableLoadmore(true);
        initData();
        return view;
    }

    public void initData() {
        // Needs a logged-in user from Global.getUser(); that user's id and type select the list.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().getPushList(Global.getUser().getId(), type))
                .subscribe(new HttpSubscriber<List<Push>>() {
                    @Override
                    public void onNext(List<Push> data) {
                        // Rows are cleared on every reply because each reply is the whole list,
                        // not a page.
                        mAdapter.clear();
                        // With zero items the refresh layout is hidden and the placeholder shown.
                        // A later load that returns items brings the list back.
                        if (data.size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                        }
                        mAdapter.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        // The spinner is stopped only if a pull started this load; the first load
                        // from onCreateView has no spinner to stop.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

}
