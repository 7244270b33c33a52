/*
 * Connects GoodsManagerActivity's views to its fields and sends clicks on seven of them to its
 * single onClick method, then undoes all of it in unbind. The constructor looks up each id under a
 * root view, casts the view to the field's type and stores it on the target. Views that get a
 * click listener are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may run only once, because the first call sets target to null and a
 * second call throws.
 */
package com.valvitec.redshop.view.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.LoadingLayout;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private GoodsManagerActivity target;

  /**
   * This and the following View fields hold every view given a click listener; back_layout and
   * ll_search are held only here because the activity has no field for them.
   */
  private View view7f0a031a;

  private View view7f0a005d;

  private View view7f0a0375;

  private View view7f0a0373;

  private View view7f0a03d7;

  private View view7f0a0188;

  private View view7f0a01dd;

  public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
    // The window's decor view is used as the lookup root, so ids are searched across the whole
    // window, and the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is absent or the view has another
    // type; the quoted text names the field in that message.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view7f0a031a = view;
    // DebouncingOnClickListener ignores a second click that arrives before its posted reset runs,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, and the activity tells the sources apart by the
        // id of the view passed in.
        target.onClick(p0);
      }
    });
    target.left_recycler = Utils.findRequiredViewAsType(source, R.id.left_recycler, "field 'left_recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
    target.right_recycler = Utils.findRequiredViewAsType(source, R.id.right_recycler, "field 'right_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_on_self, "field 'tv_on_self' and method 'onClick'");
    target.tv_on_self = Utils.castView(view, R.id.tv_on_self, "field 'tv_on_self'", TextView.class);
    view7f0a0375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_self, "field 'tv_off_self' and method 'onClick'");
    target.tv_off_self = Utils.castView(view, R.id.tv_off_self, "field 'tv_off_self'", TextView.class);
    view7f0a0373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_self, "field 'tv_wait_self' and method 'onClick'");
    target.tv_wait_self = Utils.castView(view, R.id.tv_wait_self, "field 'tv_wait_self'", TextView.class);
    view7f0a03d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_goods, "field 'iv_add_goods' and method 'onClick'");
    target.iv_add_goods = Utils.castView(view, R.id.iv_add_goods, "field 'iv_add_goods'", ImageView.class);
    view7f0a0188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_layout and ll_search only need a click handler, so they are found without a cast and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f0a005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view7f0a01dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it stops referring to views of a layout it no
    // longer uses.
    target.title_text = null;
    target.title_right = null;
    target.left_recycler = null;
    target.refreshLayout = null;
    target.loading_layout = null;
    target.right_recycler = null;
    target.tv_on_self = null;
    target.tv_off_self = null;
    target.tv_wait_self = null;
    target.iv_add_goods = null;

    // Each anonymous listener holds the activity, so it is detached before the reference is
    // dropped; otherwise the view would keep the activity reachable.
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
    view7f0a0375.setOnClickListener(null);
    view7f0a0375 = null;
    view7f0a0373.setOnClickListener(null);
    view7f0a0373 = null;
    view7f0a03d7.setOnClickListener(null);
    view7f0a03d7 = null;
    view7f0a0188.setOnClickListener(null);
    view7f0a0188 = null;
    view7f0a005d.setOnClickListener(null);
    view7f0a005d = null;
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
  }
}
