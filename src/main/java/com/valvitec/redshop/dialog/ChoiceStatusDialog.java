/*
 * Lets the user pick one of two fixed options from a wheel in a dialog anchored to the bottom of
 * the screen, and hands the picked text to the caller. The wheel's selection listener keeps the
 * state field current. The OK handler installed by setEnsureClick reads that field after
 * dismissing the dialog. Until setEnsureClick is called, the OK button has no listener, so tapping
 * it does nothing.
 */
package com.valvitec.redshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.valvitec.redshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新状态--选择是否营业
 */
public class ChoiceStatusDialog extends Dialog {
  private Context context;
  private TextView tv_ok;
  private TextView tv_cancel;
  private WheelView wheelView;
  private ChoiceStatusDialog.OnChoiceStateListener listener;
  private String state;

  public ChoiceStatusDialog (Context context) {
    super(context, R.style.dialog);
    setContentView(R.layout.dialog_choice_open);
    this.context = context;
    // The content view must already be set, because initUi finds its views by id in the dialog's
    // content.
    initUi();
  }

  public void initUi () {
    wheelView = (WheelView) findViewById(R.id.wheelview);
    tv_ok = (TextView) findViewById(R.id.tv_ok);
    tv_cancel = (TextView) findViewById(R.id.tv_cancel);
    // Non-cyclic, so scrolling stops at the two ends instead of wrapping between the options.
    wheelView.setCyclic(false);
    final List<String> optionsItems = new ArrayList<>();
    optionsItems.add("是");
    optionsItems.add("否");
    // Preselects the first option, so confirming without scrolling reports it.
    state = optionsItems.get(0);
    wheelView.setAdapter(new ArrayWheelAdapter<>(optionsItems));
    wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected (int index) {
        // index is the wheel position, 0 or 1 here, mapped back to the option text.
        state = optionsItems.get(index);
      }
    });

    setCancelable(false);
    setCanceledOnTouchOutside(false);
    // Full width and only as tall as the content, anchored to the bottom with the picker slide
    // animation and a 30% dim behind it.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    if (getWindow() != null) {
      getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
      getWindow().setGravity(Gravity.BOTTOM);
      getWindow().setDimAmount(0.3f);
    }

    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {

        // Cancel only closes the dialog; no listener is called.
        ChoiceStatusDialog.this.dismiss();
      }
    });
  }

  /**
   * 确定按钮
   *
   * @param listener
   * @return
   */
  public ChoiceStatusDialog setEnsureClick (final ChoiceStatusDialog.OnChoiceStateListener listener) {

    // Each call replaces the previous OK handler; the listener used is the one passed in this
    // call.
    tv_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {

        ChoiceStatusDialog.this.dismiss();
        if (listener != null) {
          listener.onChoice(state);
        }
      }
    });

    return this;
  }


  @Override
  public void dismiss () {

    super.dismiss();
  }

  public interface OnChoiceStateListener {
    void onChoice (String content);
  }
}
