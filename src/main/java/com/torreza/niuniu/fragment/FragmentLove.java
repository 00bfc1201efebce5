/*
 * Hosts four tabs, each a FragmentLoveChild listing the current user's entries for one status
 * code. The codes -10, 10, 20 and -20 are paired in order with the four titles, so the fragment
 * list and titles must keep the same order and length.
 */
package com.torreza.niuniu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torreza.niuniu.ViewPagerTwoAdapter;
import com.lucky.fly.R;

import java.util.ArrayList;

public class FragmentLove extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerTwoAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"待审核", "已通过", "未通过", "已关闭"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_love, null);
        init(view);
        return view;
    }

    private void init(View view) {
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        // The list is rebuilt on every view creation, so tabs are not added twice when the view is
        // recreated.
        fragments = new ArrayList<>();
        fragments.add(FragmentLoveChild.getInstance(-10));
        fragments.add(FragmentLoveChild.getInstance(10));
        fragments.add(FragmentLoveChild.getInstance(20));
        fragments.add(FragmentLoveChild.getInstance(-20));
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        pagerAdapter = new ViewPagerTwoAdapter(getChildFragmentManager());
        pagerAdapter.setdata(fragments, titles);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
    }
}
