/*
 * Shows a non-cancelable confirmation dialog with a caller-supplied message and two buttons, and
 * reports the choice to an optional IOnPerListener. The constructor sizes the window to 80% of the
 * screen width. It wires both buttons to one shared click handler, which dismisses the dialog
 * before notifying the listener. setPerListener can be called at any point before a tap, because
 * the handler reads the field only when a button is clicked.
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
import com.valvitec.redshop.widget.MyOnClickListener;

/**
 * 权限
 */
public class AlertPermissionDialog extends Dialog {
  TextView dialog_msg;
  private static final String PACKAGE_URL_SCHEME = "package:";
  private IOnPerListener listener;
  private Context context;
  Activity activity;
  String hintmsg;


  /**
   * Replaces any earlier listener; with null, both buttons only close the dialog.
   */
  public void setPerListener (IOnPerListener listener) {

    this.listener = listener;
  }

  public AlertPermissionDialog (Context context, String msg) {
    super(context, R.style.dialog);
    setContentView(R.layout.dialog_permission);
    this.context = context;
    // The context must be an Activity, since its window manager supplies the screen size; any
    // other Context throws ClassCastException at this cast.
    activity = (Activity) this.context;

    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;

    setCanceledOnTouchOutside(false);
    setCancelable(false);


    // The buttons and message are looked up in this separately inflated copy, which replaces the
    // content set above once it is given to the window.
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
    TextView valid = (TextView) view.findViewById(R.id.conner_sure);
    TextView login_invalid_close = (TextView) view.findViewById(R.id.conner_cancel);


    dialog_msg = (TextView) view.findViewById(R.id.dialog_msg);

    dialog_msg.setText(msg);

    WindowManager.LayoutParams params = getWindow().getAttributes();

    // Truncated to int, e.g. a 1080 px wide screen gives 864 px.
    params.width = (int) (width * 0.8);
    getWindow().setAttributes(params);
    getWindow().setContentView(view);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    valid.setOnClickListener(onClick);
    login_invalid_close.setOnClickListener(onClick);
  }

  MyOnClickListener onClick = new MyOnClickListener() {
    @Override
    public void onMyClick (View v) {
      switch (v.getId()) {
        case R.id.conner_sure:
          // The dialog is closed before onOk runs, so the listener can open another dialog or
          // screen.
          dismiss();
          if (listener != null) {
            listener.onOk();
          }
          break;

        case R.id.conner_cancel:
          dismiss();
          if (listener != null) {
            listener.onCancel();
          }
          break;
      }
    }
  };


  @Override
  public void dismiss () {

    super.dismiss();
  }

  public interface IOnPerListener {
    void onOk ();

    void onCancel ();
  }
}
