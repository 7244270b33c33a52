/*
 * Looks up HomeFragmentActivity's pager and tab bar in the given root, or the window's decor view
 * when none is passed. Each lookup throws with the field description if the view is missing or
 * mistyped. unbind clears both fields once and throws on a second call.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.NoScrollViewPager;

public class HomeFragmentActivity_ViewBinding implements Unbinder {
    private HomeFragmentActivity target;

    public HomeFragmentActivity_ViewBinding(HomeFragmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeFragmentActivity_ViewBinding(HomeFragmentActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", NoScrollViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tabLayout = null;
    }
}
