/*
 * Connects LoginActivity's fields to views in its layout and routes clicks on seven views to
 * onViewClicked. The constructor looks up each view by id and assigns the ones the activity keeps
 * as fields. It also keeps every clickable view in a private field so unbind can later remove its
 * listener. unbind clears the activity's view fields and the listeners, and it may run only once
 * per binding.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can detach the click listener from this view, as are the six view fields
   * below.
   */
  private View loginBackView;

  private View loginGetCodeView;

  private View loginBtnView;

  private View tvProtocolView;

  private View tvShopProtocolView;

  private View tvClaimView;

  private View tvApplyView;

  /**
   * Binds against the window's decor view, so any id in the activity's content can be found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or of
    // another type, so a layout change shows up at bind time rather than as a later null.
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    // The description names both the field and the method, so a lookup failure points to both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", RelativeLayout.class);
    loginBackView = view;
    // Debounced listeners ignore a click fired in quick succession after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhoneNumber'", EditText.class);
    target.loginCodeNumber = Utils.findRequiredViewAsType(source, R.id.login_code_number, "field 'loginCodeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
    target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", TextView.class);
    loginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreement_check = Utils.findRequiredViewAsType(source, R.id.agreement_check, "field 'agreement_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four views have no field in the activity; they are looked up only to receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_protocol, "method 'onViewClicked'");
    tvShopProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claim, "method 'onViewClicked'");
    tvClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTv = null;
    target.loginBack = null;
    target.loginPhoneNumber = null;
    target.loginCodeNumber = null;
    target.loginGetCode = null;
    target.agreement_check = null;
    target.loginBtn = null;

    // Listeners are removed so the views no longer reach the activity through the listener
    // instances.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvShopProtocolView.setOnClickListener(null);
    tvShopProtocolView = null;
    tvClaimView.setOnClickListener(null);
    tvClaimView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
