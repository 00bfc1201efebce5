/*
 * Shows four tabbed pages, each a FragmentLoveChild created with its own integer argument, with
 * tab titles taken from titles in the same order; back closes the screen.
 */
package com.torreza.niuniu.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torreza.niuniu.ViewPagerTwoAdapter;
import com.torreza.niuniu.fragment.FragmentLoveChild;
import com.lucky.fly.R;

import java.util.ArrayList;

public class ActivityYundan extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index-aligned with the fragments added in init: the first title pairs with -10, then the
     * others pair with 10, 20 and -20.
     */
    private String titles[] = {"待审核", "已通过", "已关闭", "已取消"};
    private ViewPagerTwoAdapter pagerAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_yundan);
        init();
    }

    private void init() {
        fragments = new ArrayList<>();

        fragments.add(FragmentLoveChild.getInstance(-10));
        fragments.add(FragmentLoveChild.getInstance(10));
        fragments.add(FragmentLoveChild.getInstance(20));
        fragments.add(FragmentLoveChild.getInstance(-20));
        pagerAdapter = new ViewPagerTwoAdapter(getSupportFragmentManager());
        pagerAdapter.setdata(fragments, titles);
        // Called before the adapter is attached; TabLayout follows the pager's adapter changes, so
        // the tabs appear once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);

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
