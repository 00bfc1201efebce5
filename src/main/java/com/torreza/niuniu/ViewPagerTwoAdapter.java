/*
 * Serves a ViewPager with fragments from a list set through setdata, titling each page from the
 * parallel titles array; the page count follows the fragment list alone.
 */
package com.torreza.niuniu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, each titled by the string at the same index.
 */
public class ViewPagerTwoAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[0];

    public ViewPagerTwoAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces both references and calls notifyDataSetChanged so the pager rereads getCount;
     * titles must be at least as long as fragments, since getPageTitle indexes it directly.
     */
    public void setdata(List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
