/*
 * Supplies a fixed list of fragments as ViewPager pages, with page titles taken from a separate
 * name array.
 */
package com.valvitec.redshop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mMainFragments;
    private String[] mBottomTabNames;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> enities) {
        super(fm);
        mMainFragments = enities;
    }

    /**
     * Must be called before titles are requested, with at least one name per fragment. Otherwise
     * getPageTitle throws on the null array or on an index past its end.
     */
    public void setmBottomTabNames(String[] mBottomTabNames) {
        this.mBottomTabNames = mBottomTabNames;
    }

    @Override
    public Fragment getItem(int position) {
        return mMainFragments.get(position);
    }

    @Override
    public int getCount() {
        return mMainFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mBottomTabNames[position];
    }

}
