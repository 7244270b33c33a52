/*
 * Connects ProductSkuListActivity's title, refresh, loading and list views to its fields and sends
 * clicks on title_right and back_layout to its onClick. unbind clears those fields and detaches
 * both listeners, and it may run only once before it throws.
 */
package com.valvitec.redshop.view.activity.product;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.LoadingLayout;

public class ProductSkuListActivity_ViewBinding implements Unbinder {
  private ProductSkuListActivity target;

  private View view7f0a005d;

  private View view7f0a031a;

  public ProductSkuListActivity_ViewBinding(ProductSkuListActivity target) {
    // Uses the window's decor view as the root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductSkuListActivity_ViewBinding(final ProductSkuListActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // title_right is stored on the activity and also clickable; back_layout is only clickable and
    // is held just in this object.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view7f0a031a = view;
    // The debouncing listener lets one click of a quick double tap through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f0a005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSkuListActivity target = this.target;
    // A null target means unbind already ran, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title_right = null;
    target.refreshLayout = null;
    target.loading_layout = null;
    target.recyclerview = null;

    // Each listener is removed before its view reference is dropped, because the listener keeps
    // the activity reachable.
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
    view7f0a005d.setOnClickListener(null);
    view7f0a005d = null;
  }
}
