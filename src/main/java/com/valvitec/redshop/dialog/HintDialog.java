/*
 * Builds a configurable, non-cancelable prompt with an optional title, a message and two buttons,
 * sized from the screen of the hosting Activity. Every setter returns the dialog, so callers can
 * chain styling calls and button handlers after construction. Cancel closes the dialog by default
 * until setCancelClick replaces that handler. The sure button does nothing until one of the two
 * setEnsureClick overloads installs a handler. The overloads differ in whether the dialog closes
 * itself.
 */
package com.valvitec.redshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.OnClickCallback;
import com.valvitec.redshop.widget.MyOnClickListener;

/**
 * 提示dialog
 */
public class HintDialog extends Dialog {
  private Context context;
  private TextView conner_sure;
  private TextView conner_cancel;
  private TextView dialog_title;
  private TextView dialog_msg;
  private Handler handler;

  public HintDialog (Context context) {
    super(context, R.style.dialog);
    setContentView(R.layout.dialog_hint);
    this.context = context;

    DisplayMetrics dm = new DisplayMetrics();
    // The context must be an Activity; other types throw ClassCastException at this cast.
    Activity activity = (Activity) context;
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    // Views are taken from this copy, which replaces the earlier content once given to the window,
    // so every setter acts on what is shown.
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint, null);
    dialog_title = (TextView) view.findViewById(R.id.dialog_title);
    conner_sure = (TextView) view.findViewById(R.id.conner_sure);
    dialog_msg = (TextView) view.findViewById(R.id.dialog_msg);
    conner_cancel = (TextView) view.findViewById(R.id.conner_cancel);

    WindowManager.LayoutParams params = getWindow().getAttributes();
    // Truncated to int: on a 1080x1920 screen the window is 403 px high and 918 px wide.
    params.height = (int) (height * 0.21);
    params.width = (int) (width * 0.85);

    setCancelable(false);
    setCanceledOnTouchOutside(false);
    getWindow().setAttributes(params);
    getWindow().setContentView(view);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    conner_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        HintDialog.this.dismiss();
      }
    });
  }

  /**
   * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
   */
  public HintDialog setcancelbuttonVisible (int visibility) {
    conner_cancel.setVisibility(visibility);
    return this;
  }

  @Override
  public void dismiss () {

    super.dismiss();
  }

  public HintDialog setsurebutton (String text) {
    conner_sure.setText(text);
    return this;
  }

  public HintDialog setsurebuttonTextSize (float size) {
    // The float is in scaled pixels (sp), the default unit of TextView.setTextSize.
    conner_sure.setTextSize(size);

    return this;
  }

  public HintDialog setcancelbuttonTextSize (float size) {
    conner_cancel.setTextSize(size);
    return this;
  }

  /**
   * 高亮颜色
   *
   * @param color
   */
  public HintDialog setsurecolor (int color) {
    conner_sure.setTextColor(color);
    return this;
  }

  public HintDialog setcancelcolor (int color) {
    conner_cancel.setTextColor(color);
    return this;
  }

  public HintDialog setcancelbutton (String text) {
    conner_cancel.setText(text);
    return this;
  }

  public HintDialog setHintTitleSize (int size) {
    dialog_title.setTextSize(size);
    return this;
  }

  public HintDialog setHintTitle (String text) {
    dialog_title.setText(text);
    // Setting a title also forces the title view visible, whatever visibility it had before.
    dialog_title.setVisibility(View.VISIBLE);
    return this;
  }

  public HintDialog setHintTextSize (int size) {
    dialog_msg.setTextSize(size);
    return this;
  }

  public HintDialog setHintText (String text) {
    dialog_msg.setText(text);
    // As with the title, the message view is made visible whenever text is set.
    dialog_msg.setVisibility(View.VISIBLE);
    return this;
  }

  /**
   * 内容靠左/居中
   *
   * @param gravity
   * @return
   */
  public HintDialog setHintTextGravity (int gravity) {
    dialog_msg.setGravity(gravity);
    return this;
  }

  public HintDialog setHintTextColor (int color) {
    dialog_msg.setTextColor(color);
    return this;
  }

  /**
   * 确定按钮
   *
   * @param callback
   * @return
   */
  public HintDialog setEnsureClick (final OnClickCallback callback) {

    // The dialog is passed to the callback and not dismissed here, so the callback decides whether
    // to close it, e.g. after checking something.
    conner_sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        if (callback != null) {
          callback.onClick(HintDialog.this);
        }
      }
    });

    return this;
  }

  /**
   * Unlike the overload above, this handler dismisses first and then forwards the clicked view;
   * whichever overload is called last wins.
   */
  public HintDialog setEnsureClick (final MyOnClickListener listener) {

    conner_sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        dismiss();
        if (listener != null) {
          listener.onClick(v);
        }
      }
    });

    return this;
  }

  public HintDialog setCancelClick (final OnClickCallback callback) {

    // Replaces the default handler from the constructor, so cancel no longer closes the dialog
    // unless the callback dismisses it.
    conner_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        if (callback != null) {
          callback.onClick(HintDialog.this);
        }
      }
    });

    return this;
  }
}
