/*
 * Shows the home list of missing-person entries, fetched from the server page by page, and opens
 * an entry's detail screen when a row is tapped. Pull-to-refresh, load-more and the first load all
 * call initData, which requests the page named by pageIndex. The reply handler uses pageIndex to
 * decide whether to replace or append rows, and uses the reply size to decide whether to advance
 * pageIndex. onCreateView must build the adapter and find the refresh layout before the first
 * initData call, since the reply handler writes to both.
 */
package com.torreza.niuniu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Push;
import com.torreza.niuniu.ui.activity.ActivityPushDetail;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lucky.fly.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FragmentIndex extends Fragment {
    public SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    public QuickAdapter<Push> mAdapter;

    /**
     * Next page to request, starting at 1. Only onNext advances it, after a full page, and only
     * pull-to-refresh sets it back to 1.
     */
    public int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        listView = view.findViewById(R.id.listView);
        // Each row binds one Push into the item layout. The labels prefix name, sex with age, loss
        // time and loss place, and province and address are joined with no separator.
        mAdapter = new QuickAdapter<Push>(getActivity(), R.layout.item_common_goods) {
            @Override
            public void convert(BaseAdapterHelper helper, final Push push) {
                helper.setText(R.id.text_name, "姓名：" + push.getName());
                helper.setText(R.id.text_sex, "性别：" + push.getSex() + " " + push.getAge() + "岁");
                helper.setText(R.id.text_time, "走失时间：" + push.getLose_time());
                helper.setText(R.id.text_address, "走失地点：" + push.getProvince() + push.getAddress());
                helper.setText(R.id.text_des, push.getDes());
                helper.setText(R.id.text_reason, push.getReason());
                // The listener is rebound on every convert call because list rows are recycled, so
                // the click always carries the Push now shown in that row.
                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityPushDetail.class);
                        Bundle bundle = new Bundle();
                        // The tapped Push travels as a Serializable extra under the key "goods".
                        bundle.putSerializable("goods", push);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before fetching so onNext treats the reply as page 1 and clears the old
                // rows, and so load-more is open again after an earlier short page.
                pageIndex = 1;
                smartRefreshLayout.resetNoMoreData();
                initData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page at the current pageIndex, which onNext has already moved past
                // the last full page.
                initData();
                // Closes the load-more indicator right away, before the reply arrives; onNext
                // closes it again with the outcome.
                smartRefreshLayout.finishLoadmore();
            }
        });
        // Loads the first page as soon as the view exists.
        initData();
        return view;
    }

    /**
     * The same request serves first load, refresh and load-more. Only pageIndex tells them apart,
     * both in the request and in onNext.
     */
    public void initData() {
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().getHomePushList(pageIndex))
                .subscribe(new HttpSubscriber<List<Push>>() {
                    @Override
                    public void onNext(List<Push> data) {
                        // Page 1 means a first load or a refresh, so old rows are dropped and the
                        // refresh spinner is stopped if one is showing.
                        if (pageIndex == 1) {
                            mAdapter.clear();
                            if (smartRefreshLayout.isRefreshing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                        mAdapter.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        // An empty page shows a no-more-data toast, then also takes the
                        // no-more-data branch below because its size is not 10.
                        if (data.size() == 0) {
                            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_LONG).show();
                        }
                        // A page of exactly 10 is taken to mean more may follow. For example, 23
                        // items arrive as 10, 10 and 3. After the third reply load-more is marked
                        // as having no more data, and pageIndex stays at 3, until a refresh.
                        if (data.size() == 10) {
                            pageIndex++;
                            smartRefreshLayout.finishLoadmore(true);
                        } else {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            smartRefreshLayout.finishLoadmore(false);
                        }
                    }
                });
    }
}
