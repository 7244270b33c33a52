/*
 * Shows the activity_apply_shop_result layout and finishes when back_layout is tapped. ButterKnife
 * binding happens before initUi, so the bound views exist by the time initUi runs.
 */
package com.valvitec.redshop.view.activity.account;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.view.base.BaseActivity;

public class ShopApplyResultActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop_result);
        ButterKnife.bind(this);
        initUi();
    }

    @OnClick({R.id.back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
