/*
 * A settings screen. It shows a title, an about row, and a log-out row that is visible only while
 * the app reports a logged-in user. Its views are bound by ButterKnife in onCreate before initUi
 * reads them. Clicks on the back, about and log-out rows all go to onViewClicked, which chooses an
 * action by view id; logging out first asks for confirmation in a dialog.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.dialog.OutLoginDialog;
import com.valvitec.redshop.settings.ui.AboutMineActivity;
import com.valvitec.redshop.utils.OnClickCallback;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;

/**
 * 系统设置
 */
public class PersonalSetActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    /**
     * 关于
     */
    @BindView(R.id.set_about_rl)
    RelativeLayout setAboutRl;
    /**
     * 退出登录
     */
    @BindView(R.id.set_exit_login_rl)
    RelativeLayout setExitLoginRl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_set);
        // The bind call must come after setContentView and before initUi, because initUi uses the
        // bound fields.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // The visibility is chosen when initUi runs. GONE also removes the row from the layout, so
        // it takes up no space.
        if (MyApplication.getInstance().isLogin()){
            setExitLoginRl.setVisibility(View.VISIBLE);
        }else {
            setExitLoginRl.setVisibility(View.GONE);
        }
        titleText.setText(getResources().getString(R.string.mine_set_tvs));
    }

    /**
     * This one handler serves all three ids, so a new clickable row needs its id added both here
     * and as a case in the switch.
     */
    @OnClick({R.id.back_layout, R.id.set_about_rl, R.id.set_exit_login_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.set_about_rl:
                showActivity(this, AboutMineActivity.class);
                break;
            case R.id.set_exit_login_rl:
                // Only the confirm callback is set. The callback receives the dialog, dismisses
                // it, and then calls outLogin and exit in that order.
                new OutLoginDialog(this).setHintText("确定要退出登录吗").setsurebutton("确定").setsurecolor(getResources().getColor(R.color._FF5151)).setcancelbutton("取消").setEnsureClick(new OnClickCallback<OutLoginDialog>() {
                    @Override
                    public void onClick(OutLoginDialog t) {
                        t.dismiss();
                        //退出登录
                        outLogin();
                        exit();
                    }
                }).show();
                break;
            default:
                break;
        }
    }
}
