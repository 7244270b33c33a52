/*
 * Connects a BalanceInfoAdapter.ViewHolder to its three text views by looking each one up by id
 * inside the row view, and later clears those references. The constructor does every lookup at
 * once, and unbind is valid only once.
 */
package com.valvitec.redshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class BalanceInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceInfoAdapter.ViewHolder target;

  public BalanceInfoAdapter$ViewHolder_ViewBinding(BalanceInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing one of these ids makes the constructor
    // throw, naming the quoted field.
    target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tv_info_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceInfoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info_title = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
