/*
 * Binds StaffPerActivity's title, refresh, loading and list views to its fields, and sends taps on
 * the save and back views to its onClick. The second constructor does the lookups inside a given
 * root view, and the first one uses the window decor view as that root. unbind() nulls those
 * fields, removes both click listeners and makes any second call throw.
 */
package com.valvitec.redshop.view.activity.staffmgr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.LoadingLayout;

public class StaffPerActivity_ViewBinding implements Unbinder {
    /**
     * A null value means unbind() has already run.
     */
    private StaffPerActivity target;

    /**
     * The clickable views are kept only so that unbind() can detach their listeners.
     */
    private View view7f0a031a;
    private View view7f0a005d;

    @UiThread
    public StaffPerActivity_ViewBinding(StaffPerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffPerActivity_ViewBinding(final StaffPerActivity target, View source) {
        this.target = target;

        View view;
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
        target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
        view7f0a031a = view;
        // Debouncing drops rapid repeat taps, so a double tap on Save does not run saveActions
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The back view is looked up only for its click handler and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
        view7f0a005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffPerActivity target = this.target;
        // A second unbind() throws instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.title_right = null;
        target.refreshLayout = null;
        target.loading_layout = null;
        target.recyclerview = null;

        view7f0a031a.setOnClickListener(null);
        view7f0a031a = null;
        view7f0a005d.setOnClickListener(null);
        view7f0a005d = null;
    }
}
