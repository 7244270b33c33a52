/*
 * Shows the failed-scan result page, with a title from resources and a visible right title view.
 * Both the back control and the rescan button send the user to the route
 * /scan/user/capturecode/path and then close this screen, so back acts as a retry.
 */
package com.valvitec.redshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvitec.redshop.R;
import com.valvitec.redshop.view.base.BaseActivity;

/**
 * des:扫码失败
 */
public class ScanResultsFailedActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_failed);
        ButterKnife.bind(this);

        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.scan_result));


        // The right title view is made visible here, but nothing in this class sets its text or
        // handles clicks on it.
        titleRight.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.back_layout, R.id.rescan_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                // CLEAR_TOP with SINGLE_TOP reuses an instance of the target activity already in
                // the back stack, dropping the activities above it instead of stacking a new copy.
                ARouter
                        .getInstance()
                        .build("/scan/user/capturecode/path")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
                // exit() runs after the navigation request, so this screen closes only once the
                // scan screen has been asked for.
                exit();
                break;
            case R.id.rescan_tv:
                ARouter
                        .getInstance()
                        .build("/scan/user/capturecode/path")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
                exit();
                break;
        }
    }

}
