/*
 * Wires HexiaoLoadingActivity's annotated fields to views in the given root and routes back_layout
 * clicks to onViewClicked. The one-argument constructor uses the window's decor view as that root.
 * unbind reverses this once by nulling the fields and detaching the click listener.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

import pl.droidsonroids.gif.GifImageView;

public class HexiaoLoadingActivity_ViewBinding implements Unbinder {
    private HexiaoLoadingActivity target;

    private View view2131361885;

    public HexiaoLoadingActivity_ViewBinding(HexiaoLoadingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HexiaoLoadingActivity_ViewBinding(final HexiaoLoadingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the given field description if the id is absent or has
        // the wrong type, so a layout lacking any of these views fails at bind time.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.backLayoutAll = Utils.findRequiredViewAsType(source, R.id.back_layout_all, "field 'backLayoutAll'", RelativeLayout.class);
        target.stateType = Utils.findRequiredViewAsType(source, R.id.tikuan_state_type, "field 'stateType'", TextView.class);
        target.stateNumber = Utils.findRequiredViewAsType(source, R.id.tikuan_state_number, "field 'stateNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        // The back_layout view is kept so unbind can remove its listener later.
        view2131361885 = view;
        // The debouncing listener drops a click that arrives while a previous click is still being
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gifImageview = Utils.findRequiredViewAsType(source, R.id.gif_imageview, "field 'gifImageview'", GifImageView.class);
        target.tikuanImg = Utils.findRequiredViewAsType(source, R.id.tikuan_img, "field 'tikuanImg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HexiaoLoadingActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.backLayoutAll = null;
        target.stateType = null;
        target.stateNumber = null;
        target.backLayout = null;
        target.gifImageview = null;
        target.tikuanImg = null;

        view2131361885.setOnClickListener(null);
        view2131361885 = null;
    }
}
