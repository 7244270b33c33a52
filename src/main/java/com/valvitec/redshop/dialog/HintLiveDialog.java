/*
 * Shows a non-cancelable two-button prompt with a message, sized from the hosting Activity's
 * screen, and offers chainable setters for labels, colours, sizes and visibility. The constructor
 * sets the content view and then calls initUi, which builds the window. Cancel closes the dialog
 * by default. The sure button does nothing until setEnsureClick is called. Neither setEnsureClick
 * overload dismisses the dialog, so the handler must close it when needed. An int seq is held only
 * for callers to read back.
 */
package com.valvitec.redshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.OnClickCallback;
import com.valvitec.redshop.widget.MyOnClickListener;

/**
 * 确认关闭直播
 */
public class HintLiveDialog extends Dialog {

  private Context context;

  private TextView conner_sure;
  private TextView conner_cancel;
  private TextView dialog_msg;
  private int seq;

  public HintLiveDialog (Context context) {
    super(context, R.style.dialog);
    setContentView(R.layout.dialog_hint_live);
    this.context = context;
    initUi();
  }

  public void initUi () {
    DisplayMetrics dm = new DisplayMetrics();
    // Requires an Activity context; any other type throws ClassCastException here.
    Activity activity = (Activity) context;
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    // This separately inflated copy replaces the content once given to the window, so the fields
    // point at the visible views.
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_live, null);
    conner_sure = (TextView) view.findViewById(R.id.conner_sure);
    dialog_msg = (TextView) view.findViewById(R.id.dialog_msg);
    conner_cancel = (TextView) view.findViewById(R.id.conner_cancel);
    WindowManager.LayoutParams params = getWindow().getAttributes();

    // On a 1080x1920 screen this gives 326 px high and 842 px wide after truncation.
    params.height = (int) (height * 0.17);
    params.width = (int) (width * 0.78);


    setCancelable(false);
    setCanceledOnTouchOutside(false);
    getWindow().setAttributes(params);
    getWindow().setContentView(view);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    conner_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        HintLiveDialog.this.dismiss();
      }
    });
  }

  /**
   * seq is never read or written elsewhere in this class, so its meaning is set by the caller.
   */
  public int getSeq () {
    return seq;
  }

  public void setSeq (int seq) {
    this.seq = seq;
  }

  @Override
  public void dismiss () {

    super.dismiss();
  }

  public HintLiveDialog setsurebutton (String text) {
    conner_sure.setText(text);
    return this;
  }

  /**
   * Accepts View.VISIBLE, View.INVISIBLE or View.GONE.
   */
  public HintLiveDialog setsurebuttonVisible (int visibility) {
    conner_sure.setVisibility(visibility);
    return this;
  }

  public HintLiveDialog setcancelbuttonVisible (int visibility) {
    conner_cancel.setVisibility(visibility);
    return this;
  }

  public HintLiveDialog setsurebuttonTextSize (float size) {
    conner_sure.setTextSize(size);

    return this;
  }

  public HintLiveDialog setcancelbuttonTextSize (float size) {
    conner_cancel.setTextSize(size);
    return this;
  }

  /**
   * 高亮颜色
   *
   * @param color
   */
  public HintLiveDialog setsurecolor (int color) {
    conner_sure.setTextColor(color);
    return this;
  }

  public HintLiveDialog setcancelcolor (int color) {
    conner_cancel.setTextColor(color);
    return this;
  }

  public HintLiveDialog setcancelbutton (String text) {
    conner_cancel.setText(text);
    return this;
  }

  public HintLiveDialog setHintTextSize (int size) {
    dialog_msg.setTextSize(size);
    return this;
  }

  public HintLiveDialog setHintText (String text) {
    // Unlike HintDialog, this leaves the message view's visibility unchanged.
    dialog_msg.setText(text);
    return this;
  }

  /**
   * 确定按钮
   *
   * @param callback
   * @return
   */
  public HintLiveDialog setEnsureClick (final OnClickCallback callback) {

    // The dialog itself is handed to the callback so the callback can dismiss it; this handler
    // never dismisses it.
    conner_sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        if (callback != null) {
          callback.onClick(HintLiveDialog.this);
        }
      }
    });

    return this;
  }

  public HintLiveDialog setEnsureClick (final MyOnClickListener listener) {

    // This also leaves the dialog open and only forwards the clicked view; whichever overload is
    // called last replaces the earlier one.
    conner_sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {

        if (listener != null) {
          listener.onClick(v);
        }
      }
    });

    return this;
  }

  public HintLiveDialog setCancelClick (final OnClickCallback callback) {

    // Replacing the default handler means cancel stops closing the dialog unless the callback
    // dismisses it.
    conner_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        if (callback != null) {
          callback.onClick(HintLiveDialog.this);
        }
      }
    });

    return this;
  }
}
