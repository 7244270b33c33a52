/*
 * Shows a fixed screen titled as the broadcast-rules description and closes when the back area is
 * tapped.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.view.base.BaseActivity;

public class BroadcastLiveDescActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_live_desc);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("发布直播规则说明");
    }

    /**
     * Only back_layout is bound here, so the default branch is not reached through these bindings.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            default:
        }
    }
}
