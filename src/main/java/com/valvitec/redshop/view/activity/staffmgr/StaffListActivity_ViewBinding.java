/*
 * Binds StaffListActivity's views to its fields by resource id and sends taps on the add, clear
 * and back views to its onClick. The second constructor does the lookups inside a given root view,
 * and the first one uses the activity's window decor view as that root. unbind() reverses all of
 * it: it nulls the activity's view fields, removes the three click listeners and marks itself
 * cleared.
 */
package com.valvitec.redshop.view.activity.staffmgr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class StaffListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value means the bindings are already cleared.
     */
    private StaffListActivity target;

    /**
     * The clickable views are kept here so that unbind() can remove their listeners.
     */
    private View view7f0a005d;
    private View view7f0a031a;
    private View view7f0a018d;

    @UiThread
    public StaffListActivity_ViewBinding(StaffListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
        this.target = target;

        View view;
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        // If the id is missing from the layout, a required lookup throws an exception that names
        // the field or method in the description string.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
        target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
        view7f0a031a = view;
        // The debouncing listener drops rapid repeat taps, so the add screen is not opened twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view7f0a018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_staff_num = Utils.findRequiredViewAsType(source, R.id.tv_staff_num, "field 'tv_staff_num'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        // The back view is looked up only for its click handler and is not stored in a field of
        // the activity.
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
        StaffListActivity target = this.target;
        // Calling unbind() a second time fails here instead of running into null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.title_right = null;
        target.et_search = null;
        target.iv_clear = null;
        target.tv_staff_num = null;
        target.refreshLayout = null;
        target.loading_layout = null;
        target.recyclerview = null;
        target.iv_add = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the activity.
        view7f0a031a.setOnClickListener(null);
        view7f0a031a = null;
        view7f0a018d.setOnClickListener(null);
        view7f0a018d = null;
        view7f0a005d.setOnClickListener(null);
        view7f0a005d = null;
    }
}
