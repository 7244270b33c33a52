/*
 * Connects nine views of a RedManagerActivity's layout to its fields and sends clicks on
 * back_layout and iv_add to the activity's onClick(View). Both clickable views are also kept in
 * private fields so unbind can remove their listeners. unbind nulls the activity fields and throws
 * if it is called a second time.
 */
package com.valvitec.redshop.view.activity.red;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.LoadingLayout;

public class RedManagerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null here marks the binding as already released.
     */
    private RedManagerActivity target;

    /**
     * Neither back_layout nor iv_add has a field in the activity, so these two fields are the only
     * references the binding keeps for removing their listeners.
     */
    private View view7f0a005d;
    private View view7f0a0187;

    /**
     * Searches the window's decor view, so this must run after setContentView or the required
     * lookups throw.
     */
    public RedManagerActivity_ViewBinding(RedManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedManagerActivity_ViewBinding(final RedManagerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has the wrong type, so a layout
        // lacking any of these nine views fails at bind time instead of later with a null field.
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        target.tv_totoal_money = Utils.findRequiredViewAsType(source, R.id.tv_totoal_money, "field 'tv_totoal_money'", TextView.class);
        target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
        target.tv_get_money = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tv_get_money'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_red_num = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tv_red_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
        view7f0a005d = view;
        // The debouncing listener drops clicks until its posted re-enable runs, so a double tap on
        // back or add triggers only one finish or one screen launch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view7f0a0187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.title_right = null;
        target.tv_totoal_money = null;
        target.tv_total_num = null;
        target.tv_get_money = null;
        target.refreshLayout = null;
        target.loading_layout = null;
        target.recyclerview = null;
        target.tv_red_num = null;

        view7f0a005d.setOnClickListener(null);
        view7f0a005d = null;
        view7f0a0187.setOnClickListener(null);
        view7f0a0187 = null;
    }
}
