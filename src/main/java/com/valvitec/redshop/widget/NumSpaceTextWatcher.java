package com.valvitec.redshop.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits typed into an EditText with a space every groupSize characters, for example
 * "6222 0212 3456 7890" for a bank card with groups of 4. Spaces typed or pasted are dropped and
 * put back where they belong; the cursor stays after the same digit it followed. Readers of the
 * text remove the spaces themselves.
 */
public class NumSpaceTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int groupSize;
    /** True while this watcher rewrites the text, so its own change is not handled again. */
    private boolean formatting;

    public NumSpaceTextWatcher(EditText editText, int groupSize) {
        this.editText = editText;
        this.groupSize = groupSize;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // Characters other than spaces before the cursor, to find the cursor's place again.
        int charsBeforeCursor = 0;
        for (int i = 0; i < cursor; i++) {
            if (text.charAt(i) != ' ') {
                charsBeforeCursor++;
            }
        }

        String plain = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
            if (i + 1 == charsBeforeCursor) {
                newCursor = sb.length();
            }
        }
        String formatted = sb.toString();
        if (formatted.equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        editText.setSelection(Math.min(newCursor, editText.getText().length()));
    }
}
