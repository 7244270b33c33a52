/*
 * Shows the signed-in shop's name, nickname and phone, and refreshes them each time the fragment
 * resumes or is shown again. Taps on nine views are routed by id in onClick. Eight of them open a
 * screen through open(), and the logout button creates a LogoutRequest with this fragment as its
 * ResponseCallback. onSuccess clears the account in UserManager and starts the login, while
 * onFailure toasts the server's message. The three TextView fields are set in onCreateView and
 * read by showUser, so showUser needs the view to exist first.
 */
package com.valvitec.redshop.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.fragment.BaseFragment;
import com.valvitec.redshop.mine.ui.AdvMagActivity;
import com.valvitec.redshop.mine.ui.GradRedQrcodeCodeActivity;
import com.valvitec.redshop.mine.ui.MineUserinfoActivity;
import com.valvitec.redshop.mine.ui.MyQrcodeCodeActivity;
import com.valvitec.redshop.settings.ui.AboutMineActivity;
import com.valvitec.redshop.settings.ui.ModifyPassActivity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.bean.UserInfo;
import com.valvitec.redshop.usermgr.protocol.LogoutRequest;
import com.valvitec.redshop.usermgr.protocol.LogoutRequestBean;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.wallet.ui.RechargeActivity;
import com.valvitec.redshop.wallet.ui.WithdrawListActivity;
import com.valvitec.wzshopframe.net.ResponseCallback;

/**
 * 我的 tab of MainActivity: the signed-in shop (name, nickname, phone) and the entries to the
 * user's info, QR codes, adverts, wallet, password and about screens, and the logout.
 */
public class MineFragment extends BaseFragment implements ResponseCallback, View.OnClickListener {

    /**
     * Null until onCreateView runs; showUser writes to all three on every refresh.
     */
    private TextView shopNameText, nicknameText, phoneText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oldmine_view, container, false);
        shopNameText = (TextView) view.findViewById(R.id.tv_oldmine_shopname);
        nicknameText = (TextView) view.findViewById(R.id.tv_oldmine_nickname);
        phoneText = (TextView) view.findViewById(R.id.tv_oldmine_phone);
        // Each id must exist in the layout, or findViewById returns null and setOnClickListener
        // throws. Each id also needs a matching case in onClick, or its tap falls to the empty
        // default.
        int[] entries = {R.id.rl_oldmine_userinfo, R.id.rl_oldmine_qrcode, R.id.rl_oldmine_grad_qrcode,
                R.id.rl_oldmine_adv, R.id.rl_oldmine_withdraw_list, R.id.rl_oldmine_recharge,
                R.id.rl_oldmine_modify_pass, R.id.rl_oldmine_about, R.id.btn_oldmine_logout};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means data changed while another screen was on top is shown
        // on return.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through a show/hide transaction gets no onResume, so this path
        // refreshes it when it becomes visible again.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        // A null user blanks the shop name and phone instead of throwing. The nickname comes
        // separately from UserManager, and a null or empty one also shows blank.
        UserInfo user = UserManager.getInstance().getUserInfo();
        shopNameText.setText(user == null ? "" : user.getShopname());
        String nickname = UserManager.getInstance().getNickname();
        nicknameText.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        phoneText.setText(user == null ? "" : user.getMobile());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_oldmine_userinfo:
                open(MineUserinfoActivity.class);
                break;
            case R.id.rl_oldmine_qrcode:
                open(MyQrcodeCodeActivity.class);
                break;
            case R.id.rl_oldmine_grad_qrcode:
                open(GradRedQrcodeCodeActivity.class);
                break;
            case R.id.rl_oldmine_adv:
                open(AdvMagActivity.class);
                break;
            case R.id.rl_oldmine_withdraw_list:
                open(WithdrawListActivity.class);
                break;
            case R.id.rl_oldmine_recharge:
                open(RechargeActivity.class);
                break;
            case R.id.rl_oldmine_modify_pass:
                open(ModifyPassActivity.class);
                break;
            case R.id.rl_oldmine_about:
                open(AboutMineActivity.class);
                break;
            case R.id.btn_oldmine_logout:
                // This fragment is given as the request's callback, with the name "logout" and the
                // flag 1.
                new LogoutRequest(IntegrationManager.getInstance().getRequestQueue(), this, new LogoutRequestBean(),
                        "logout", 1);
                break;
            default:
                break;
        }
    }

    private void open(Class<?> screen) {
        // Starts the screen from the host activity, which getActivity() returns while the fragment
        // is attached.
        startActivity(new Intent(getActivity(), screen));
    }

    @Override
    public void onStart(String threadName, int threadFlag) {
    }

    @Override
    public void onSuccess(String threadName, int threadFlag, Object result) {
        // signed out: the account is forgotten and the login opens; MainActivity hears of the
        // next login through its login broadcast
        UserManager.getInstance().logout();
        // The callback can arrive after the fragment is detached, when getActivity() would be
        // null. This guard skips only the login screen; the account is still cleared above.
        if (isAdded()) {
            UserManager.getInstance().startLogin(getActivity(), 1, 0);
        }
    }

    @Override
    public boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
        // The toast is skipped once the fragment is no longer attached.
        if (isAdded()) {
            ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
        }
        return true;
    }
}
