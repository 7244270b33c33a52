/*
 * Shows a message in a dialog 78% of the screen wide that cannot be cancelled; its only button
 * closes it.
 */
package com.valvitec.redshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.redshop.R;

public class TipsDialog extends Dialog {
    private Context context;
    private TextView tv_content;
    private TextView tv_ok;

    /**
     * context must be an Activity because it is cast for screen metrics; msg is shown unchanged.
     */
    public TipsDialog(Context context, String msg) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.dialog_tips_view);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        // These views are looked up on the dialog's own content, so this must come after
        // setContentView.
        tv_content = findViewById(R.id.tv_content);
        tv_ok = findViewById(R.id.tv_ok);

        tv_content.setText(msg);
        WindowManager.LayoutParams Params = this.getWindow().getAttributes();
        Params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a screen 720 px wide gives (int) 561.6 = 561.
        Params.width = (int) (widthPixels * 0.78);
        // Back presses and outside taps are ignored, so tv_ok is the only way for the user to
        // close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.getWindow().setAttributes(Params);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }




    @Override
    public void dismiss() {
        super.dismiss();
    }
}
