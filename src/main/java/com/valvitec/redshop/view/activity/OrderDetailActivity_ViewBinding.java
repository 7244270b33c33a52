/*
 * Wires OrderDetailActivity's annotated fields to views found under a source view, and routes
 * clicks on the back and call views to onViewClicked. The one-argument constructor uses the
 * activity's decor view as the source. Each required lookup throws if the id is missing or the
 * view has the wrong type, naming the field in the message. unbind reverses the constructor: it
 * clears every field and both click listeners, and it can run only once.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can detach the listener from the back view.
   */
  private View backLayoutView;

  /**
   * Kept only so unbind can detach the listener from the call view.
   */
  private View ivCallView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is looked up once, cast for the
    // field, remembered, and given a listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
    target.doller = Utils.findRequiredViewAsType(source, R.id.doller, "field 'doller'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.getMoneyTime = Utils.findRequiredViewAsType(source, R.id.get_money_time, "field 'getMoneyTime'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.orderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'orderStatusLayout'", RelativeLayout.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", RelativeLayout.class);
    target.orderAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_address_layout, "field 'orderAddressLayout'", RelativeLayout.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.order_send_type = Utils.findRequiredViewAsType(source, R.id.order_send_type, "field 'order_send_type'", TextView.class);
    target.order_ship_fee = Utils.findRequiredViewAsType(source, R.id.order_ship_fee, "field 'order_ship_fee'", TextView.class);
    target.rl_ship_fee_layout = Utils.findRequiredViewAsType(source, R.id.rl_ship_fee_layout, "field 'rl_ship_fee_layout'", RelativeLayout.class);
    // Same handling as the back view: one lookup serves both the iv_call field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onViewClicked'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_order_products = Utils.findRequiredViewAsType(source, R.id.ll_order_products, "field 'll_order_products'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Nulling target before clearing makes a second call fail with IllegalStateException rather
    // than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.storeImg = null;
    target.doller = null;
    target.orderPrice = null;
    target.orderType = null;
    target.orderNo = null;
    target.getMoneyTime = null;
    target.userNumber = null;
    target.remark = null;
    target.orderStatus = null;
    target.remarkText = null;
    target.titleText = null;
    target.titleRight = null;
    target.tv_user_name = null;
    target.orderStatusLayout = null;
    target.remarkLayout = null;
    target.orderAddressLayout = null;
    target.orderAddress = null;
    target.order_send_type = null;
    target.order_ship_fee = null;
    target.rl_ship_fee_layout = null;
    target.iv_call = null;
    target.recyclerview = null;
    target.ll_order_products = null;

    // Removing the listeners stops the views holding anonymous classes that reference the activity
    // after unbinding.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}
