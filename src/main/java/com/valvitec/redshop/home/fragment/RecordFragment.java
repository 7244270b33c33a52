/*
 * Fetches the wallet summary with a RedTypeRequest and renders it. onCreateView binds the views
 * and sends the request only when UserManager reports a sign-in, and updateLoginState sends it
 * again once a view exists. onSuccess hands a RedTypeR to showRecords, which fills the balance
 * texts and rebuilds one clickable row per record type. Taps on the balance, the detail link or a
 * row start another activity; each row passes its own type, and the detail link passes the fixed
 * type "5".
 */
package com.valvitec.redshop.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.fragment.BaseFragment;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.home.bean.RedTypeBean;
import com.valvitec.redshop.home.protocol.RedTypeR;
import com.valvitec.redshop.home.protocol.RedTypeRequest;
import com.valvitec.redshop.home.ui.CanWithdrawActivity;
import com.valvitec.redshop.home.ui.RedTypeDetailListActvity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.net.ResponseCallback;

/**
 * 提现记录 tab of MainActivity: the red-packet wallet (balance, its note, and the money of each
 * record type). A type opens its record list, 明细 the full list, the balance the withdrawable
 * money.
 */
public class RecordFragment extends BaseFragment implements ResponseCallback, View.OnClickListener {

    private TextView balanceText, notesText;
    private LinearLayout typeListLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oldrecord_view, container, false);
        balanceText = (TextView) view.findViewById(R.id.tv_oldrecord_balance);
        notesText = (TextView) view.findViewById(R.id.tv_oldrecord_notes);
        typeListLayout = (LinearLayout) view.findViewById(R.id.ll_oldrecord_type_list);
        view.findViewById(R.id.ll_oldrecord_balance).setOnClickListener(this);
        view.findViewById(R.id.tv_oldrecord_detail).setOnClickListener(this);
        // A signed-out user sees the inflated layout left unfilled until updateLoginState(true)
        // sends the request.
        if (UserManager.getInstance().isLoggedIn()) {
            requestRecords();
        }
        return view;
    }

    /** MainActivity tells the tab that the user has signed in (or out). */
    public void updateLoginState(boolean isLogin) {
        // getView() is null before onCreateView has run, and showRecords needs the views bound
        // there, so the request is skipped; onCreateView then makes its own login check.
        if (isLogin && getView() != null) {
            requestRecords();
        }
    }

    private void requestRecords() {
        // The fragment itself is the callback; the name "redtype" and flag 1 come back as
        // threadName and threadFlag, which the callbacks here do not check.
        new RedTypeRequest(IntegrationManager.getInstance().getRequestQueue(), this, new PublicRequestBean(),
                "redtype", 1).run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_oldrecord_balance:
                startActivity(new Intent(getActivity(), CanWithdrawActivity.class));
                break;
            case R.id.tv_oldrecord_detail:
                // The detail link opens the same list screen as a row, but with a fixed type value
                // instead of a row's own.
                openTypeDetail("5");
                break;
            default:
                break;
        }
    }

    private void openTypeDetail(String type) {
        Intent intent = new Intent(getActivity(), RedTypeDetailListActvity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void showRecords(RedTypeR data) {
        balanceText.setText(data.getBalance_money());
        notesText.setText(data.getBalance_notes());
        // Old rows are removed first, so a repeated response (each sign-in sends a request)
        // replaces the rows instead of stacking duplicates; the balance texts are set even when
        // the list is null.
        typeListLayout.removeAllViews();
        if (data.getDatalist() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final RedTypeBean bean : data.getDatalist()) {
            View item = inflater.inflate(R.layout.item_oldhome_data, typeListLayout, false);
            ((TextView) item.findViewById(R.id.tv_oldhome_item_title)).setText(bean.getNotes());
            ((TextView) item.findViewById(R.id.tv_oldhome_item_num)).setText(bean.getMoney());
            // bean is the loop's final variable, so each listener keeps the type of its own row.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTypeDetail(bean.getType());
                }
            });
            typeListLayout.addView(item);
        }
    }

    @Override
    public void onStart(String threadName, int threadFlag) {
    }

    @Override
    public void onSuccess(String threadName, int threadFlag, Object result) {
        // isAdded() drops a response that arrives after the fragment is detached, when
        // getActivity() for the inflater and startActivity would fail; any other result type is
        // ignored.
        if (isAdded() && result instanceof RedTypeR) {
            showRecords((RedTypeR) result);
        }
    }

    @Override
    public boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
        if (isAdded()) {
            ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
        }
        // Returns true even when the fragment is detached and no toast was shown.
        return true;
    }
}
