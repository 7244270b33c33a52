package com.valvitec.redshop.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Watches a set of text fields and reports whether all of them are filled.
 */
public class TextCheckUtils {

    private final TextView[] views;
    private OnCompleteListener listener;

    public TextCheckUtils(TextView... views) {
        this.views = views;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        };
        for (TextView view : views) {
            view.addTextChangedListener(watcher);
        }
    }

    /**
     * The listener is told at once, then after every change of any field.
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
        check();
    }

    private void check() {
        if (listener == null) {
            return;
        }
        boolean complete = true;
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                complete = false;
                break;
            }
        }
        listener.isComplete(complete);
    }

    public interface OnCompleteListener {
        /**
         * complete is true when every watched field holds text.
         */
        void isComplete(boolean complete);
    }
}
