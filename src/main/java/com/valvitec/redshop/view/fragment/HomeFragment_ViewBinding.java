/*
 * Connects HomeFragment's fields to the views in its layout and routes clicks on four of them to
 * onViewClicked; unbind reverses all of it. The constructor looks up each id in source, assigns
 * the fragment's fields and keeps the four clickable views so their listeners can be removed
 * later.
 */
package com.valvitec.redshop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the three fields
   * below.
   */
  private View homeScanImageClickView;

  private View homeCollecScanClickView;

  private View hexiaoShopLayoutClickView;

  private View collectShopLayoutClickView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, and reassigned before each one.
    View view;
    // A missing id or a view of another type fails here with an exception naming the field, so a
    // layout mismatch shows up at bind time rather than as a later null.
    target.hexiaoShopArrow = Utils.findRequiredViewAsType(source, R.id.hexiao_shop_arrow, "field 'hexiaoShopArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_scan_image, "field 'homeScanImage' and method 'onViewClicked'");
    target.homeScanImage = Utils.castView(view, R.id.home_scan_image, "field 'homeScanImage'", ImageView.class);
    homeScanImageClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onViewClicked, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    target.collectShopArrow = Utils.findRequiredViewAsType(source, R.id.collect_shop_arrow, "field 'collectShopArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_collec_scan, "field 'homeCollecScan' and method 'onViewClicked'");
    target.homeCollecScan = Utils.castView(view, R.id.home_collec_scan, "field 'homeCollecScan'", ImageView.class);
    homeCollecScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get fields but no click listener.
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    target.homeStoreName = Utils.findRequiredViewAsType(source, R.id.home_store_name, "field 'homeStoreName'", TextView.class);
    target.rl_scan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hexiao_shop_layout, "field 'hexiao_shop_layout' and method 'onViewClicked'");
    target.hexiao_shop_layout = Utils.castView(view, R.id.hexiao_shop_layout, "field 'hexiao_shop_layout'", RelativeLayout.class);
    hexiaoShopLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_shop_layout, "field 'collect_shop_layout' and method 'onViewClicked'");
    target.collect_shop_layout = Utils.castView(view, R.id.collect_shop_layout, "field 'collect_shop_layout'", RelativeLayout.class);
    collectShopLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to a destroyed view tree.
    target.hexiaoShopArrow = null;
    target.homeScanImage = null;
    target.collectShopArrow = null;
    target.homeCollecScan = null;
    target.rlCollection = null;
    target.homeStoreName = null;
    target.rl_scan = null;
    target.hexiao_shop_layout = null;
    target.collect_shop_layout = null;

    // Removing the listeners drops the views' references to the anonymous listener objects, which
    // hold this binding and through it the fragment.
    homeScanImageClickView.setOnClickListener(null);
    homeScanImageClickView = null;
    homeCollecScanClickView.setOnClickListener(null);
    homeCollecScanClickView = null;
    hexiaoShopLayoutClickView.setOnClickListener(null);
    hexiaoShopLayoutClickView = null;
    collectShopLayoutClickView.setOnClickListener(null);
    collectShopLayoutClickView = null;
  }
}
