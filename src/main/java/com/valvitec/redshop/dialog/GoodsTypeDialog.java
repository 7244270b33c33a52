/*
 * Collects a category name and a sort value in a non-cancelable, full-width dialog, in either
 * create or edit mode. A non-empty name passed to the constructor prefills both fields and sets
 * the edit title. Otherwise the fields start empty under the create title. The sure button
 * installed by setEnsureClick validates both inputs. Only when both pass does it close the dialog
 * and pass the trimmed values to the callback.
 */
package com.valvitec.redshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.DDToast;

/**
 * 新建商品分类
 */
public class GoodsTypeDialog extends Dialog {
  private Context context;
  private TextView conner_sure;
  private TextView conner_cancel;
  private TextView tv_title;
  private EditText et_name;
  private EditText et_sort;
  private String mName;
  private String mSort;

  public GoodsTypeDialog (Context context, String mName, String mSort) {
    super(context, R.style.dialog);
    setContentView(R.layout.dialog_goods_type);
    this.context = context;
    this.mName = mName;
    this.mSort = mSort;
    initUi();
  }

  public void initUi () {
    conner_sure = (TextView) findViewById(R.id.conner_sure);
    conner_cancel = (TextView) findViewById(R.id.conner_cancel);
    tv_title = (TextView) findViewById(R.id.dialog_msg);
    et_name = (EditText) findViewById(R.id.et_name);
    et_sort = (EditText) findViewById(R.id.et_sort);

    // mSort is used only when a name is given; an empty name with a sort value still opens in
    // create mode with empty fields.
    if (!TextUtils.isEmpty(mName)) {
      et_name.setText(mName);
      et_sort.setText(mSort);
      tv_title.setText("编辑分类");
    } else {
      tv_title.setText("新建分类");
    }

    setCancelable(false);
    setCanceledOnTouchOutside(false);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


    conner_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        GoodsTypeDialog.this.dismiss();
      }
    });
  }

  /**
   * 确定按钮
   *
   * @param callback
   * @return
   */
  public GoodsTypeDialog setEnsureClick (final OnCallback callback) {

    // Each call replaces the previous handler; until the first call, the sure button does nothing.
    conner_sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        // The checks run in order, so with both fields empty only the name prompt shows, and the
        // dialog stays open until both pass.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
          DDToast.makeText(context, "请输入分类名称");
          return;
        }
        // Sort is checked only for being non-blank, not for being a number, so "abc" is accepted.
        if (TextUtils.isEmpty(et_sort.getText().toString().trim())) {
          DDToast.makeText(context, "请输入排序");
          return;
        }
        GoodsTypeDialog.this.dismiss();
        if (callback != null) {
          // Values are trimmed again here, e.g. "  Fruit " and " 3" arrive as "Fruit" and "3".
          callback.onClick(et_name.getText().toString().trim(), et_sort.getText().toString().trim());
        }
      }
    });
    return this;
  }


  @Override
  public void dismiss () {

    super.dismiss();
  }

  public interface OnCallback {
    void onClick (String name, String sort);
  }
}
