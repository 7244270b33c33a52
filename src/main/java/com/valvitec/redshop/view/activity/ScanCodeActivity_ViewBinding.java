/*
 * Binds ScanCodeActivity's fields to views found by id under a source view and forwards clicks on
 * the back layout to onViewClicked. The back layout is both a field and a click target, so a
 * single lookup feeds both the cast and the listener. unbind nulls every field and removes that
 * listener, and it can run only once.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.CircleImageView;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * Held only so unbind can remove the back layout's click listener.
   */
  private View view7f08003c;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // The decor view is the search root, so setContentView must have run first, as
    // ScanCodeActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws if the layout declares
    // another type for back_layout.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view7f08003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handling, so they are only looked up and cast to their
    // field types.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.scanShopName = Utils.findRequiredViewAsType(source, R.id.scan_shop_name, "field 'scanShopName'", TextView.class);
    target.scanCode = Utils.findRequiredViewAsType(source, R.id.scan_code, "field 'scanCode'", ImageView.class);
    target.scanHead = Utils.findRequiredViewAsType(source, R.id.scan_head, "field 'scanHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second call finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.iv_left = null;
    target.titleText = null;
    target.titleRight = null;
    target.scanShopName = null;
    target.scanCode = null;
    target.scanHead = null;

    view7f08003c.setOnClickListener(null);
    view7f08003c = null;
  }
}
