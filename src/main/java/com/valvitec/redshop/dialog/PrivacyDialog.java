/*
 * Shows privacy-consent text in a full-width dialog that cannot be cancelled, with the first
 * 《隐私政策》 drawn as a coloured, clickable span. Agree and cancel both close the dialog and then
 * notify the OnPrivacyListener. Tapping the span calls onOpenProtocol without closing the dialog.
 * Views are found on the dialog's own content, and tv_content must be assigned before
 * matcherSearchTitle runs, because that method enables link clicks on it.
 */
package com.valvitec.redshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.MyOnClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyDialog extends Dialog {

    private OnPrivacyListener listener;
    private Context context;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_agree;


    /**
     * context is cast to Activity for screen metrics, so any other context type throws
     * ClassCastException.
     */
    public PrivacyDialog(Context context, OnPrivacyListener listener) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.dialog_privacy_view);
        this.context = context;
        this.listener = listener;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_agree = findViewById(R.id.tv_agree);

        tv_content.setText(matcherSearchTitle(ContextCompat.getColor(context, R.color._ff5151), context.getResources().getString(R.string.privacy_text), "《隐私政策》"));
        // Sets the press highlight of the clickable span to white.
        tv_content.setHighlightColor(ContextCompat.getColor(context, R.color.white));
        WindowManager.LayoutParams Params = this.getWindow().getAttributes();
        Params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.getWindow().setAttributes(Params);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tv_cancel.setOnClickListener(onClick);
        tv_agree.setOnClickListener(onClick);
    }


    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                // In both branches dismiss runs before the callback, and a null listener only
                // skips the callback.
                case R.id.tv_cancel:
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case R.id.tv_agree:
                    dismiss();
                    if (listener != null) {
                        listener.onAgree();
                    }
                    break;
            }
        }
    };


    public interface OnPrivacyListener {

        void onAgree();

        void onCancel();

        void onOpenProtocol();
    }

    /**
     * key is compiled as a regular expression; the key passed here has no special characters, so
     * it matches literally. The first find only decides whether to enable LinkMovementMethod,
     * reset rewinds the matcher, and the second find gets the range. As a result only the first
     * occurrence becomes clickable, and text with no match comes back with no span.
     */
    public SpannableString matcherSearchTitle(int color, String text, String key) {
        SpannableString str = new SpannableString(text);//需要处理的内容
        Matcher mc = Pattern.compile(key).matcher(str); // 这里把想要改变颜色的字符串相匹配
        if (mc.find()) {//有匹配时才设置可点击
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());//textview可点击
            mc.reset();//重置光标的位置
        }
        if (mc.find()) {
            int group = mc.start();
            int end = mc.end();


            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
            // outside the span. For example, a key found at index 5 spans 5 to 11, because 《隐私政策》
            // is six characters long.
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onOpenProtocol();
                    }
                }


                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Draws the span in the given colour without the usual link underline.
                    ds.setColor(color);
                    ds.setUnderlineText(false);

                }
            }, group, end, 33);
        }
        return str;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
