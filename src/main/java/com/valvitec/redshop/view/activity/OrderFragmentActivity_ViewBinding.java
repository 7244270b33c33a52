/*
 * Connects OrderFragmentActivity to its layout with ButterKnife. The constructor looks up every
 * bound view by id and stores each in the matching activity field. It routes taps on the six
 * clickable views to onViewClicked through DebouncingOnClickListener. Those six views are also
 * kept here so unbind can detach their listeners, after which it nulls every activity field;
 * unbind works only once per instance.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class OrderFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private OrderFragmentActivity target;

  private View rlTitleFilterView;
  private View backLayoutView;
  private View orderCommodityRlView;
  private View orderShipRlView;
  private View orderSweepCodeRlView;
  private View orderPaymentCodeRlView;

  /**
   * Binds against the window's decor view, so every id is searched for across the whole activity
   * layout.
   */
  @UiThread
  public OrderFragmentActivity_ViewBinding(OrderFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFragmentActivity_ViewBinding(final OrderFragmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout lacking one of these ids fails here rather than later on a null field.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    target.orderCommodityTv = Utils.findRequiredViewAsType(source, R.id.order_commodity_tv, "field 'orderCommodityTv'", TextView.class);
    target.orderCommodityView = Utils.findRequiredView(source, R.id.order_commodity_view, "field 'orderCommodityView'");
    target.order_ship_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_tv, "field 'order_ship_tv'", TextView.class);
    target.order_ship_view = Utils.findRequiredView(source, R.id.order_ship_view, "field 'order_ship_view'");
    target.orderSweepCodeTv = Utils.findRequiredViewAsType(source, R.id.order_sweep_code_tv, "field 'orderSweepCodeTv'", TextView.class);
    target.orderSweepCodeView = Utils.findRequiredView(source, R.id.order_sweep_code_view, "field 'orderSweepCodeView'");
    target.orderPaymentCodeTv = Utils.findRequiredViewAsType(source, R.id.order_payment_code_tv, "field 'orderPaymentCodeTv'", TextView.class);
    target.orderPaymentCodeView = Utils.findRequiredView(source, R.id.order_payment_code_view, "field 'orderPaymentCodeView'");
    // rl_title_filter is both a field and a click source, so it is looked up once, cast for the
    // field, and kept in rlTitleFilterView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_title_filter, "field 'rl_title_filter' and method 'onViewClicked'");
    target.rl_title_filter = Utils.castView(view, R.id.rl_title_filter, "field 'rl_title_filter'", RelativeLayout.class);
    rlTitleFilterView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_title_filter_time = Utils.findRequiredViewAsType(source, R.id.tv_title_filter_time, "field 'tv_title_filter_time'", TextView.class);
    target.tv_title_filter_money = Utils.findRequiredViewAsType(source, R.id.tv_title_filter_money, "field 'tv_title_filter_money'", TextView.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    // back_layout and the four tab rows have no field in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_commodity_rl, "method 'onViewClicked'");
    orderCommodityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ship_rl, "method 'onViewClicked'");
    orderShipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_sweep_code_rl, "method 'onViewClicked'");
    orderSweepCodeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_payment_code_rl, "method 'onViewClicked'");
    orderPaymentCodeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragmentActivity target = this.target;
    // A second call throws here instead of failing on null fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.orderCommodityTv = null;
    target.orderCommodityView = null;
    target.order_ship_tv = null;
    target.order_ship_view = null;
    target.orderSweepCodeTv = null;
    target.orderSweepCodeView = null;
    target.orderPaymentCodeTv = null;
    target.orderPaymentCodeView = null;
    target.rl_title_filter = null;
    target.tv_title_filter_time = null;
    target.tv_title_filter_money = null;
    target.orderVp = null;

    // Removes each listener, every one of which holds the activity as its target, before the view
    // reference is dropped.
    rlTitleFilterView.setOnClickListener(null);
    rlTitleFilterView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    orderCommodityRlView.setOnClickListener(null);
    orderCommodityRlView = null;
    orderShipRlView.setOnClickListener(null);
    orderShipRlView = null;
    orderSweepCodeRlView.setOnClickListener(null);
    orderSweepCodeRlView = null;
    orderPaymentCodeRlView.setOnClickListener(null);
    orderPaymentCodeRlView = null;
  }
}
