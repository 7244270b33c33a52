package com.valvitec.redshop.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen, one per fragment in the order of the list. The pager tells each page
 * when it becomes visible through setUserVisibleHint, which the order tabs use to load on first
 * view. The context is not needed by the pages.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TabFragmentAdapter(List<Fragment> fragments, FragmentManager fm, Context context) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
