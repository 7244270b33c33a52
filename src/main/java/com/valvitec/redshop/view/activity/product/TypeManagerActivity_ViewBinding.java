/*
 * Binds TypeManagerActivity's five view fields and sends clicks on title_right and back_layout to
 * its onClick method. ButterKnife.bind(this) in the activity's onCreate creates this binding with
 * the decor view as the root. Views that get a listener are also kept here so that unbind can
 * detach them. unbind clears the fields and listeners once and throws if it is called again.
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

public class TypeManagerActivity_ViewBinding implements Unbinder {
  private TypeManagerActivity target;

  /**
   * These fields hold the two clickable views so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131361885;

  private View view2131362586;

  public TypeManagerActivity_ViewBinding(TypeManagerActivity target) {
    // Lookups search from the decor view, which works because the activity calls setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TypeManagerActivity_ViewBinding(final TypeManagerActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // title_right serves as both a bound field and a click source, so one lookup supplies the cast
    // field and the view that gets the debouncing listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view2131362586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // back_layout has no field on the activity; it is looked up only to route its clicks to
    // onClick.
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
    TypeManagerActivity target = this.target;
    // A null target shows the bindings were already cleared, so a second unbind throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title_right = null;
    target.refreshLayout = null;
    target.loading_layout = null;
    target.recyclerview = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // click handlers.
    view2131362586.setOnClickListener(null);
    view2131362586 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
  }
}
