/*
 * Builds the bottom-tab entities for the tab layout from three parallel arrays of string and icon
 * resource ids, held by one shared instance created on first use.
 */
package com.valvitec.redshop.view.base;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.R;

import java.util.ArrayList;

/**
 * The bottom tabs of HomeFragmentActivity, in pager order: home, marketing, mine.
 */
public class HomeTabConfig {

    private static HomeTabConfig instance;

    /**
     * The arrays are parallel: index i of each describes tab i, so all three must keep the same
     * length and order. getTabEntities loops up to titles.length.
     */
    private final int[] titles = {R.string.home_tab_home, R.string.home_tab_marketing, R.string.home_tab_mine};
    private final int[] selectedIcons = {R.mipmap.ic_tab_home_sel, R.mipmap.ic_tab_marketing_sel, R.mipmap.ic_tab_mine_sel};
    private final int[] unselectedIcons = {R.mipmap.ic_tab_home_nor, R.mipmap.ic_tab_marketing_nor, R.mipmap.ic_tab_mine_nor};

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized HomeTabConfig getInstance() {
        if (instance == null) {
            instance = new HomeTabConfig();
        }
        return instance;
    }

    /**
     * Returns a new list on each call, with the titles resolved from string resources at that
     * moment.
     */
    public ArrayList<CustomTabEntity> getTabEntities() {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            entities.add(new TabEntity(MyApplication.getInstance().getString(titles[i]), selectedIcons[i], unselectedIcons[i]));
        }
        return entities;
    }

    /**
     * Immutable holder of one tab's title and its two icon ids, read by the tab layout.
     */
    private static class TabEntity implements CustomTabEntity {
        private final String title;
        private final int selectedIcon;
        private final int unselectedIcon;

        TabEntity(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
