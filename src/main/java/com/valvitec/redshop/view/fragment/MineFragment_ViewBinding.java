/*
 * Wires MineFragment's annotated fields to views in its inflated layout and routes clicks on eight
 * of them to onViewClicked, then undoes all of it in unbind. The constructor looks up each id in
 * source and casts it, failing with the quoted field description if a view is missing or of the
 * wrong type. Clickable views are also kept in this class's own fields so unbind can remove their
 * listeners. MineFragment gets an instance through ButterKnife.bind in onCreateView and calls
 * unbind from onDestroyView, so each view creation gets a fresh binding.
 */
package com.valvitec.redshop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null also marks the binding as cleared,
   * which unbind checks on entry.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove listeners; the fragment's own fields cannot serve, because
   * unbind nulls them before the listeners are cleared.
   */
  private View minePromptlyBtnView;
  private View mineMyView;
  private View shopLayoutView;
  private View scanLayoutView;
  private View payLayoutView;
  private View mineSetView;
  private View balanceLayoutView;
  private View wechatLayoutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mineTitleImg = Utils.findRequiredViewAsType(source, R.id.mine_title_img, "field 'mineTitleImg'", CircleImageView.class);
    View view;
    // Looked up untyped first so the same View can be stored and given a listener, then cast for
    // the field; the description names both the field and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.mine_promptly_btn, "field 'minePromptlyBtn' and method 'onViewClicked'");
    target.minePromptlyBtn = Utils.castView(view, R.id.mine_promptly_btn, "field 'minePromptlyBtn'", TextView.class);
    minePromptlyBtnView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not open the
    // target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the combined lookup-and-cast and are not remembered by the
    // binding.
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineUserDataLl = Utils.findRequiredViewAsType(source, R.id.mine_user_data_ll, "field 'mineUserDataLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_my, "field 'mineMy' and method 'onViewClicked'");
    target.mineMy = Utils.castView(view, R.id.mine_my, "field 'mineMy'", RelativeLayout.class);
    mineMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onViewClicked'");
    target.shopLayout = Utils.castView(view, R.id.shop_layout, "field 'shopLayout'", LinearLayout.class);
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_layout, "field 'scanLayout' and method 'onViewClicked'");
    target.scanLayout = Utils.castView(view, R.id.scan_layout, "field 'scanLayout'", LinearLayout.class);
    scanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_layout, "field 'payLayout' and method 'onViewClicked'");
    target.payLayout = Utils.castView(view, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineSetImg = Utils.findRequiredViewAsType(source, R.id.mine_set_img, "field 'mineSetImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_set, "field 'mineSet' and method 'onViewClicked'");
    target.mineSet = Utils.castView(view, R.id.mine_set, "field 'mineSet'", RelativeLayout.class);
    mineSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dotShopLayout = Utils.findRequiredViewAsType(source, R.id.dot_shop_layout, "field 'dotShopLayout'", TextView.class);
    target.dotScanLayout = Utils.findRequiredViewAsType(source, R.id.dot_scan_layout, "field 'dotScanLayout'", TextView.class);
    target.dotPayLayout = Utils.findRequiredViewAsType(source, R.id.dot_pay_layout, "field 'dotPayLayout'", TextView.class);
    target.videoBuniess = Utils.findRequiredViewAsType(source, R.id.video_buniess, "field 'videoBuniess'", RelativeLayout.class);
    target.liveSale = Utils.findRequiredViewAsType(source, R.id.live_sale, "field 'liveSale'", RelativeLayout.class);
    target.ll_order_layout = Utils.findRequiredViewAsType(source, R.id.ll_order_layout, "field 'll_order_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.balance_layout, "field 'balance_layout' and method 'onViewClicked'");
    target.balance_layout = Utils.castView(view, R.id.balance_layout, "field 'balance_layout'", RelativeLayout.class);
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechat_layout' and method 'onViewClicked'");
    target.wechat_layout = Utils.castView(view, R.id.wechat_layout, "field 'wechat_layout'", RelativeLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_openid_set = Utils.findRequiredViewAsType(source, R.id.tv_openid_set, "field 'tv_openid_set'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so the fragment must call it
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the fragment is null until the next bind, which is what the
    // null checks in MineFragment.onEvent guard against.
    target.mineTitleImg = null;
    target.minePromptlyBtn = null;
    target.mineName = null;
    target.mineUserDataLl = null;
    target.mineMy = null;
    target.shopLayout = null;
    target.scanLayout = null;
    target.payLayout = null;
    target.mineSetImg = null;
    target.mineSet = null;
    target.dotShopLayout = null;
    target.dotScanLayout = null;
    target.dotPayLayout = null;
    target.videoBuniess = null;
    target.liveSale = null;
    target.ll_order_layout = null;
    target.balance_layout = null;
    target.wechat_layout = null;
    target.tv_openid_set = null;

    // MineFragment keeps its content view across view re-creation, so these views outlive this
    // binding; removing the listeners drops the anonymous classes that capture target.
    minePromptlyBtnView.setOnClickListener(null);
    minePromptlyBtnView = null;
    mineMyView.setOnClickListener(null);
    mineMyView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    scanLayoutView.setOnClickListener(null);
    scanLayoutView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    mineSetView.setOnClickListener(null);
    mineSetView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
  }
}
