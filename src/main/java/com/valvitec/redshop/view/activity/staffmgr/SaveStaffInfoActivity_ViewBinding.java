/*
 * Wires the activity's annotated view fields and its click handler to the layout. The constructor
 * looks up each required view in a source view, which defaults to the window's decor view, and
 * assigns the matching field. Five clickable views get a debouncing listener that forwards to
 * target.onClick. References to those views are kept so unbind can detach the listeners and null
 * out every field, and unbind may run only once.
 */
package com.valvitec.redshop.view.activity.staffmgr;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.CircleImageView;

public class SaveStaffInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SaveStaffInfoActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View tvPerView;
  private View tvDelView;
  private View tvSaveView;
  private View backLayoutView;
  private View llUserHeaderView;

  public SaveStaffInfoActivity_ViewBinding(SaveStaffInfoActivity target) {
    // Using the decor view makes lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public SaveStaffInfoActivity_ViewBinding(final SaveStaffInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is missing or the view has the wrong type, so a
    // layout mismatch fails at bind time.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", CircleImageView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_job = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'et_job'", EditText.class);
    // For a view that is both a field and a click target, it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_per, "field 'tv_per' and method 'onClick'");
    target.tv_per = Utils.castView(view, R.id.tv_per, "field 'tv_per'", TextView.class);
    tvPerView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the shared onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_account = Utils.findRequiredViewAsType(source, R.id.rg_account, "field 'rg_account'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_layout and ll_user_header have no field and only receive the click handler.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_header, "method 'onClick'");
    llUserHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveStaffInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.iv_user_header = null;
    target.et_user_name = null;
    target.rg_sex = null;
    target.et_phone = null;
    target.et_job = null;
    target.tv_per = null;
    target.rg_account = null;
    target.tv_del = null;
    target.tv_save = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    tvPerView.setOnClickListener(null);
    tvPerView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    llUserHeaderView.setOnClickListener(null);
    llUserHeaderView = null;
  }
}
