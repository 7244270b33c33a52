/*
 * Binds ShopClaimActivity's views into its fields and sends taps on title_right, back_layout and
 * tv_search to its onClick. unbind clears those fields and detaches the three listeners. The
 * single-argument constructor searches the decor view, so the content view must be set before it
 * runs.
 */
package com.valvitec.redshop.view.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.LoadingLayout;

public class ShopClaimActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that null to reject a second call.
   */
  private ShopClaimActivity target;

  /**
   * Click targets held for unbind: view7f0c0259 is also the title_right field, and the other two
   * are kept only here.
   */
  private View view7f0c0259;

  private View view7f0c00ab;

  private View view7f0c00c8;

  public ShopClaimActivity_ViewBinding(ShopClaimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopClaimActivity_ViewBinding(final ShopClaimActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // title_right is looked up once, cast to TextView for the field, and its raw reference is kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view7f0c0259 = view;
    // The debouncing listener ignores repeat taps until the main thread has handled the previous
    // one, so a double tap opens LocationActivity or starts a search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups throw with the quoted description at bind time if the layout lacks the id or
    // the view type differs.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f0c00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f0c00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a second unbind throws IllegalStateException.
    ShopClaimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title_right = null;
    target.et_search = null;
    target.iv_clear = null;
    target.refreshLayout = null;
    target.loading_layout = null;
    target.recyclerview = null;

    // Listeners are removed because each one captured the activity; afterwards the views no longer
    // reference it.
    view7f0c0259.setOnClickListener(null);
    view7f0c0259 = null;
    view7f0c00ab.setOnClickListener(null);
    view7f0c00ab = null;
    view7f0c00c8.setOnClickListener(null);
    view7f0c00c8 = null;
  }
}
