/*
 * Connects WechatOpenIdActivity's package-visible view fields and its onClick handler to the views
 * under a root view, and undoes that in unbind. The constructor looks up each required id, casts
 * it into the matching field, and attaches a DebouncingOnClickListener that forwards to
 * target.onClick for title_right, back_layout and tv_call. The three clickable views are kept in
 * fields so that unbind can detach their listeners after clearing the target.
 */
package com.valvitec.redshop.view.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class WechatOpenIdActivity_ViewBinding implements Unbinder {
  private WechatOpenIdActivity target;

  private View titleRightView;
  private View backLayoutView;
  private View tvCallView;

  public WechatOpenIdActivity_ViewBinding(WechatOpenIdActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run. The activity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WechatOpenIdActivity_ViewBinding(final WechatOpenIdActivity target, View source) {
    this.target = target;

    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // title_right is both a field and a click source, so it is looked up once and used for both.
    // The description string is what a missing id reports.
    View view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_enterprise_id = Utils.findRequiredViewAsType(source, R.id.et_enterprise_id, "field 'et_enterprise_id'", EditText.class);
    target.et_personal_id = Utils.findRequiredViewAsType(source, R.id.et_personal_id, "field 'et_personal_id'", EditText.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.ll_open_id = Utils.findRequiredViewAsType(source, R.id.ll_open_id, "field 'll_open_id'", LinearLayout.class);
    target.tv_open_id = Utils.findRequiredViewAsType(source, R.id.tv_open_id, "field 'tv_open_id'", TextView.class);
    // back_layout and tv_call have no activity field; they are only found so a listener can be
    // attached and later removed.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WechatOpenIdActivity target = this.target;
    // A second unbind call throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title_right = null;
    target.et_enterprise_id = null;
    target.et_personal_id = null;
    target.iv_qr_code = null;
    target.ll_open_id = null;
    target.tv_open_id = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the view references.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
