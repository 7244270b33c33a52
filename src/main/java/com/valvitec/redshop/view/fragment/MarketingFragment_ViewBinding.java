/*
 * Connects MarketingFragment's view fields to views in the inflated layout and routes clicks on
 * six rows to its onClick. The constructor looks up each view by id and casts it to the field's
 * type. For each clickable row it also keeps the view in a private field and installs a
 * DebouncingOnClickListener. unbind reverses this: it nulls the fragment's fields, removes the
 * listeners and clears the held views. It may run only once per binding.
 */
package com.valvitec.redshop.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class MarketingFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null value marks the binding as already released.
     */
    private MarketingFragment target;

    /**
     * Each of these holds one clickable row only so that unbind can detach the listener set on it.
     */
    private View view7f0a0292;
    private View view7f0a028b;
    private View view7f0a028c;
    private View view7f0a0290;
    private View view7f0a0293;
    private View view7f0a0289;

    public MarketingFragment_ViewBinding(final MarketingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type. The layout and these fields must therefore stay in step.
        target.back_layout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'back_layout'", RelativeLayout.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.tv_product_num = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tv_product_num'", TextView.class);
        target.tv_red_num = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tv_red_num'", TextView.class);
        target.tv_staff_num = Utils.findRequiredViewAsType(source, R.id.tv_staff_num, "field 'tv_staff_num'", TextView.class);
        target.tv_video_num = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tv_video_num'", TextView.class);
        // Clickable rows are found and cast in two steps so the same view object both fills the
        // field and receives the listener. The description names both the field and onClick for
        // the error message.
        view = Utils.findRequiredView(source, R.id.rl_video_goods_layout, "field 'rl_video_goods_layout' and method 'onClick'");
        target.rl_video_goods_layout = Utils.castView(view, R.id.rl_video_goods_layout, "field 'rl_video_goods_layout'", RelativeLayout.class);
        view7f0a0292 = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap on a row
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_product_mgr, "field 'rl_product_mgr' and method 'onClick'");
        target.rl_product_mgr = Utils.castView(view, R.id.rl_product_mgr, "field 'rl_product_mgr'", RelativeLayout.class);
        view7f0a028b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_red_mgr, "field 'rl_red_mgr' and method 'onClick'");
        target.rl_red_mgr = Utils.castView(view, R.id.rl_red_mgr, "field 'rl_red_mgr'", RelativeLayout.class);
        view7f0a028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_staff_mgr, "field 'rl_staff_mgr' and method 'onClick'");
        target.rl_staff_mgr = Utils.castView(view, R.id.rl_staff_mgr, "field 'rl_staff_mgr'", RelativeLayout.class);
        view7f0a0290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_video_layout, "field 'rl_video_layout' and method 'onClick'");
        target.rl_video_layout = Utils.castView(view, R.id.rl_video_layout, "field 'rl_video_layout'", RelativeLayout.class);
        view7f0a0293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_live_layout, "field 'rl_live_layout' and method 'onClick'");
        target.rl_live_layout = Utils.castView(view, R.id.rl_live_layout, "field 'rl_live_layout'", RelativeLayout.class);
        view7f0a0289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind throw instead of
        // clearing twice.
        MarketingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null, so fragment code that touches them
        // afterwards would get null.
        target.back_layout = null;
        target.title_text = null;
        target.tv_product_num = null;
        target.tv_red_num = null;
        target.tv_staff_num = null;
        target.tv_video_num = null;
        target.rl_video_goods_layout = null;
        target.rl_product_mgr = null;
        target.rl_red_mgr = null;
        target.rl_staff_mgr = null;
        target.rl_video_layout = null;
        target.rl_live_layout = null;

        // Removing the listeners stops the rows from holding a reference back to the fragment
        // through the anonymous listener classes.
        view7f0a0292.setOnClickListener(null);
        view7f0a0292 = null;
        view7f0a028b.setOnClickListener(null);
        view7f0a028b = null;
        view7f0a028c.setOnClickListener(null);
        view7f0a028c = null;
        view7f0a0290.setOnClickListener(null);
        view7f0a0290 = null;
        view7f0a0293.setOnClickListener(null);
        view7f0a0293 = null;
        view7f0a0289.setOnClickListener(null);
        view7f0a0289 = null;
    }
}
