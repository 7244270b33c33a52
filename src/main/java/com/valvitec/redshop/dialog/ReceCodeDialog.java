/*
 * Asks for a code in a dialog that cannot be cancelled, sized to 78% of the screen width, and
 * hands non-empty input to an OnRecevingCodeResult callback. The constructor inflates the layout a
 * second time and sets that copy as the window content, so the fields found on it are the live
 * views. Cancel only dismisses. Confirm does not dismiss, which leaves closing to the caller.
 */
package com.valvitec.redshop.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.DDToast;

public class ReceCodeDialog extends Dialog {
    private Context context;
    private EditText et_msg;
    private TextView conner_cancel,conner_sure,dialog_title;
    private OnRecevingCodeResult recevingCodeResult;


    /**
     * recevingCodeResult is called on confirm without a null check, so it must not be null, and
     * context must be an Activity.
     */
    public ReceCodeDialog(@NonNull Context context, OnRecevingCodeResult recevingCodeResult) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.dialog_receving_code);
        this.context = context;
        this.recevingCodeResult = recevingCodeResult;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View convertView = inflater.inflate(R.layout.dialog_receving_code, null);
        dialog_title = convertView.findViewById(R.id.dialog_title);
        conner_sure = convertView.findViewById(R.id.conner_sure);
        et_msg = convertView.findViewById(R.id.dialog_msg);
        conner_cancel = convertView.findViewById(R.id.conner_cancel);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a screen 1080 px wide gives (int) 842.4 = 842.
        params.width = (int) (widthPixels * 0.78);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.getWindow().setAttributes(params);
        this.getWindow().setContentView(convertView);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and returns without calling back. Text of only
                // spaces counts as non-empty and is passed on.
                if(TextUtils.isEmpty(et_msg.getText().toString())){
                    DDToast.makeText(context,"请输入取货码");
                    return;
                }
                recevingCodeResult.onReceCode(et_msg.getText().toString());
            }
        });

    }

    /**
     * Takes a View visibility constant such as View.GONE and returns this so calls can be chained
     * after construction.
     */
    public ReceCodeDialog setcancelbuttonVisible(int visibility){
        conner_cancel.setVisibility(visibility);
        return this;
    }



    public interface OnRecevingCodeResult{
        void onReceCode(String code);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
