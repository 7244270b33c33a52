/*
 * Connects GoodsSearchActivity's five view fields to views under a root view and sends clicks on
 * the clear and back icons to its onClick. unbind clears the fields and detaches both listeners,
 * and it throws if called a second time.
 */
package com.valvitec.redshop.view.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.LoadingLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  private View view7f0a018d;

  private View view7f0a018a;

  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // Uses the whole window as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // iv_clear is both a field and a click source, while iv_back only needs a click handler and is
    // never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view7f0a018d = view;
    // The debouncing listener lets one click of a quick double tap through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.loading_layout = null;
    target.recyclerview = null;
    target.et_search = null;
    target.iv_clear = null;

    // The listeners hold the activity, so they are detached before the view references are
    // dropped.
    view7f0a018d.setOnClickListener(null);
    view7f0a018d = null;
    view7f0a018a.setOnClickListener(null);
    view7f0a018a = null;
  }
}
