/*
 * Connects BillDetailActivity's annotated fields and its onClick method to views found under a
 * source view, and undoes this in unbind. The constructor finds each required view by id and
 * assigns it to its field. It then attaches a debouncing click listener to the back layout that
 * forwards to target.onClick. That view is kept so unbind can detach its listener. unbind clears
 * target first, so calling it again throws.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  /**
   * Holds the back layout view, the only view here with a listener, so unbind can remove it.
   */
  private View view2131361885;

  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Binds against the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_withdraw_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_name, "field 'tv_withdraw_name'", TextView.class);
    target.tv_withdraw_account = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account, "field 'tv_withdraw_account'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // Typed as RelativeLayout to match the field, so the cast fails if the layout uses another
    // view class for this id.
    target.rl_remark_layout = Utils.findRequiredViewAsType(source, R.id.rl_remark_layout, "field 'rl_remark_layout'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view2131361885 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A null target shows unbind already ran, so repeated calls fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_amount = null;
    target.tv_type = null;
    target.tv_status = null;
    target.tv_time = null;
    target.tv_withdraw_name = null;
    target.tv_withdraw_account = null;
    target.tv_code = null;
    target.rl_remark_layout = null;
    target.tv_remark = null;

    // The listener is detached before the reference is dropped, so the view stops calling into the
    // activity.
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
  }
}
