/*
 * Connects BalanceListActivity's annotated view fields and its onClick method to views found under
 * a source view, and undoes this in unbind. The constructor looks up each required view by id,
 * assigns it to its field, and attaches debouncing listeners to the date filter and back views.
 * Both listeners forward to target.onClick. Those two views are kept in fields so that unbind can
 * detach their listeners. Because unbind clears target first, a second call throws.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.LoadingLayout;

public class BalanceListActivity_ViewBinding implements Unbinder {
  private BalanceListActivity target;

  /**
   * Holds the date filter view so unbind can remove its click listener.
   */
  private View view2131362638;

  /**
   * Holds the back layout view, kept only so its listener can be removed in unbind.
   */
  private View view2131361885;

  public BalanceListActivity_ViewBinding(BalanceListActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceListActivity_ViewBinding(final BalanceListActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The description names both the field and the method; findRequiredView uses it in its error
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_date_filter, "field 'tv_date_filter' and method 'onClick'");
    target.tv_date_filter = Utils.castView(view, R.id.tv_date_filter, "field 'tv_date_filter'", TextView.class);
    view2131362638 = view;
    // Clicks go through the debouncing listener, which drops rapid repeats before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_amount = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.tv_date_filter = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131362638.setOnClickListener(null);
    view2131362638 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
  }
}
