/*
 * Shows a fixed message that a withdrawal request was sent, using the shared alert-tips layout
 * with withdrawal title and content strings. The confirm button only closes the screen.
 */
package com.valvitec.redshop.wallet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;

public class WithdrawSuccesActivity extends BaseActivity {


    private TextView titleText,contentText;
    private Button confirmButton;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_public_alert_tips_view, parent, false);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findView(R.id.tv_public_alert_title);
        contentText = (TextView) findView(R.id.tv_public_alert_content);
        confirmButton = (Button) findView(R.id.btn_public_status_ok);
        // Both texts come from string resources, so this screen reads no Intent extras and shows
        // the same message every time.
        titleText.setText(getResources().getString(R.string.withdraw_send_sub));
        contentText.setText(getResources().getString(R.string.withdraw_send_content));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set before finishing, so the screen that opened this one gets
                // nothing back.
                finish();
            }
        });
    }
}
