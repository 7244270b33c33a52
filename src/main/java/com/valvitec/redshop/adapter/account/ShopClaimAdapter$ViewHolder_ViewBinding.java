/*
 * Binds the image field and the two text fields of ShopClaimAdapter.ViewHolder to views of an
 * inflated row, and clears them again on unbind. Each lookup fails at once if the id is absent or
 * the view is not of the declared type. After unbind the binding holds no target, so a second
 * unbind throws.
 */
package com.valvitec.redshop.adapter.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class ShopClaimAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopClaimAdapter.ViewHolder target;

  @UiThread
  public ShopClaimAdapter$ViewHolder_ViewBinding(ShopClaimAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_shop_img = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'iv_shop_img'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_addr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tv_shop_addr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopClaimAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_shop_img = null;
    target.tv_shop_name = null;
    target.tv_shop_addr = null;
  }
}
