/*
 * Connects ShopApplyResultActivity's back_layout view to the activity's onClick through a
 * debouncing listener and removes that listener again in unbind. No activity fields are bound, so
 * the only state kept is the target and that single view.
 */
package com.valvitec.redshop.view.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class ShopApplyResultActivity_ViewBinding implements Unbinder {
  private ShopApplyResultActivity target;

  private View view7f0c00ab;

  public ShopApplyResultActivity_ViewBinding(ShopApplyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopApplyResultActivity_ViewBinding(final ShopApplyResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f0c00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws. Otherwise the target is
    // cleared first, and then the single listener is detached.
    ShopApplyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0c00ab.setOnClickListener(null);
    view7f0c00ab = null;
  }
}
