/*
 * Connects LivePublishActivity's layout to its fields and click handler when constructed, and
 * undoes this in unbind. Nine ids get a debouncing listener that forwards to the one
 * onViewClicked(View), which must branch on the view it receives. Five of those views are also
 * stored in activity fields, while back_layout, camera_down, shop_cart and title_right_cr are kept
 * only here. Each clickable view is held in its own field so that unbind can remove its listener
 * after the activity's fields are nulled.
 */
package com.valvitec.redshop.view.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.CircleImageView;

/**
 * Binds the preview, the anchor header, the chat list and input, and the live buttons of
 * LivePublishActivity, each button to onViewClicked; unbind clears them.
 */
public class LivePublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null here as the marker that bindings
   * are already cleared.
   */
  private LivePublishActivity target;

  private View viewSendClose;

  private View viewSendData;

  private View viewStartPublishBtn;

  private View viewUnMutePush;

  private View viewUnMute;

  private View viewBackLayout;

  private View viewCameraDown;

  private View viewShopCart;

  private View viewTitleRightCr;

  /**
   * Searches the whole window from its decor view, so setContentView must already have run.
   */
  public LivePublishActivity_ViewBinding(LivePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePublishActivity_ViewBinding(final LivePublishActivity target, View source) {
    this.target = target;

    View view;
    // preview is bound as a TextureView; a view of another class under this id fails with
    // IllegalStateException.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextureView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", CircleImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // headerView and headerView2 are bound as plain View, so no class check is made for them.
    target.headerView = Utils.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.headerView2 = Utils.findRequiredView(source, R.id.header_view2, "field 'headerView2'");
    // findRequiredView is followed by castView: the same view becomes both the sendClose field and
    // a click source, and the description string names both in any error.
    view = Utils.findRequiredView(source, R.id.send_close, "field 'sendClose' and method 'onViewClicked'");
    target.sendClose = Utils.castView(view, R.id.send_close, "field 'sendClose'", ImageView.class);
    viewSendClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field send_data carries a click listener too, so onViewClicked must also handle
    // the EditText as its argument.
    view = Utils.findRequiredView(source, R.id.send_data, "field 'sendEt' and method 'onViewClicked'");
    target.sendEt = Utils.castView(view, R.id.send_data, "field 'sendEt'", EditText.class);
    viewSendData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids and field names differ here (live_recycleview to recycleview, title_in_preson to
    // inPreson), so renaming either side means matching the other.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.live_recycleview, "field 'recycleview'", RecyclerView.class);
    target.inPreson = Utils.findRequiredViewAsType(source, R.id.title_in_preson, "field 'inPreson'", RelativeLayout.class);
    target.inTV = Utils.findRequiredViewAsType(source, R.id.title_in_tv, "field 'inTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_publish_btn, "field 'startPublishBtn' and method 'onViewClicked'");
    target.startPublishBtn = Utils.castView(view, R.id.start_publish_btn, "field 'startPublishBtn'", Button.class);
    viewStartPublishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.twoView = Utils.findRequiredViewAsType(source, R.id.two_view, "field 'twoView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.un_mute_push, "field 'unMutePush' and method 'onViewClicked'");
    target.unMutePush = Utils.castView(view, R.id.un_mute_push, "field 'unMutePush'", ImageView.class);
    viewUnMutePush = view;
    // un_mute_push and un_mute are two separate views, each with its own field and listener, and
    // both end in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_mute, "field 'unMute' and method 'onViewClicked'");
    target.unMute = Utils.castView(view, R.id.un_mute, "field 'unMute'", ImageView.class);
    viewUnMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnRl = Utils.findRequiredViewAsType(source, R.id.start_btn_rl, "field 'btnRl'", RelativeLayout.class);
    // back_layout, camera_down, shop_cart and title_right_cr have no activity field; this class is
    // their only holder, which unbind needs.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_down, "method 'onViewClicked'");
    viewCameraDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart, "method 'onViewClicked'");
    viewShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_cr, "method 'onViewClicked'");
    viewTitleRightCr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled first, so the guard makes a second
    // unbind throw instead of clearing twice.
    LivePublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.titleImg = null;
    target.titleName = null;
    target.headerView = null;
    target.headerView2 = null;
    target.sendClose = null;
    target.sendEt = null;
    target.recycleview = null;
    target.inPreson = null;
    target.inTV = null;
    target.startPublishBtn = null;
    target.twoView = null;
    target.unMutePush = null;
    target.unMute = null;
    target.btnRl = null;

    // Listeners are detached after the activity fields are nulled; this class's own view fields
    // still reach the views, which makes that possible.
    viewSendClose.setOnClickListener(null);
    viewSendClose = null;
    viewSendData.setOnClickListener(null);
    viewSendData = null;
    viewStartPublishBtn.setOnClickListener(null);
    viewStartPublishBtn = null;
    viewUnMutePush.setOnClickListener(null);
    viewUnMutePush = null;
    viewUnMute.setOnClickListener(null);
    viewUnMute = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewCameraDown.setOnClickListener(null);
    viewCameraDown = null;
    viewShopCart.setOnClickListener(null);
    viewShopCart = null;
    viewTitleRightCr.setOnClickListener(null);
    viewTitleRightCr = null;
  }
}
