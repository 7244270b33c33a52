/*
 * Data goes from GetHomeDataRequest, started in onCreateView when signed in or later through
 * updateLoginState, to onSuccess, which hands a GetHomeDataR to showHomeData to fill the four
 * totals and rebuild the item rows. A click on one of the four totals goes through
 * openIncomeDetail with that list's type code. An item row opens HomeDataDetailListActvity with
 * the row's home_type. onFailure shows the error message as a toast.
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
import com.valvitec.redshop.home.bean.HomeDataBean;
import com.valvitec.redshop.home.protocol.GetHomeDataR;
import com.valvitec.redshop.home.protocol.GetHomeDataRequest;
import com.valvitec.redshop.home.ui.CanWithdrawActivity;
import com.valvitec.redshop.home.ui.HomeDataDetailListActvity;
import com.valvitec.redshop.home.ui.HomeIncomeDetailListActvity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.net.ResponseCallback;

/**
 * 首页 tab of MainActivity: the shop's home data (today's income, total income, revenue and
 * withdrawn money, and the data items of the server's list). Each figure opens its detail list;
 * the withdraw button opens the withdrawable balance.
 */
public class HomeFragment extends BaseFragment implements ResponseCallback, View.OnClickListener {

    /**
     * Set in onCreateView and written only in showHomeData, which the isAdded check in onSuccess
     * guards.
     */
    private TextView todayIncomeText, totalIncomeText, revenueText, cashText;
    private LinearLayout dataListLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oldhome_view, container, false);
        todayIncomeText = (TextView) view.findViewById(R.id.tv_oldhome_today_income);
        totalIncomeText = (TextView) view.findViewById(R.id.tv_oldhome_total_income);
        revenueText = (TextView) view.findViewById(R.id.tv_oldhome_revenue);
        cashText = (TextView) view.findViewById(R.id.tv_oldhome_cash);
        dataListLayout = (LinearLayout) view.findViewById(R.id.ll_oldhome_data_list);
        view.findViewById(R.id.ll_oldhome_today_income).setOnClickListener(this);
        view.findViewById(R.id.ll_oldhome_total_income).setOnClickListener(this);
        view.findViewById(R.id.ll_oldhome_revenue).setOnClickListener(this);
        view.findViewById(R.id.ll_oldhome_cash).setOnClickListener(this);
        view.findViewById(R.id.btn_oldhome_withdraw).setOnClickListener(this);
        // A signed-out user gets no request, and the totals keep the layout's own text until
        // updateLoginState reports a sign-in.
        if (UserManager.getInstance().isLoggedIn()) {
            requestHomeData();
        }
        return view;
    }

    /** MainActivity tells the tab that the user has signed in (or out). */
    public void updateLoginState(boolean isLogin) {
        // Before onCreateView has run there are no views to fill, and onCreateView then makes the
        // request itself, so nothing is lost by skipping it here.
        if (isLogin && getView() != null) {
            requestHomeData();
        }
    }

    private void requestHomeData() {
        // "homedata" and 1 come back as threadName and threadFlag in the callbacks below, which do
        // not compare them and tell the reply apart only by its type.
        new GetHomeDataRequest(IntegrationManager.getInstance().getRequestQueue(), this, new PublicRequestBean(),
                "homedata", 1).run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_oldhome_today_income:
                // The tiles pass their codes in their own order: today "2", total "1", revenue
                // "3", withdrawn "6".
                openIncomeDetail("2");
                break;
            case R.id.ll_oldhome_total_income:
                openIncomeDetail("1");
                break;
            case R.id.ll_oldhome_revenue:
                openIncomeDetail("3");
                break;
            case R.id.ll_oldhome_cash:
                openIncomeDetail("6");
                break;
            case R.id.btn_oldhome_withdraw:
                startActivity(new Intent(getActivity(), CanWithdrawActivity.class));
                break;
            default:
                break;
        }
    }

    /** type: the list HomeIncomeDetailListActvity shows ("1" total, "2" today, "3" revenue, "6" withdrawn). */
    private void openIncomeDetail(String type) {
        Intent intent = new Intent(getActivity(), HomeIncomeDetailListActvity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void showHomeData(GetHomeDataR data) {
        todayIncomeText.setText(data.getIncome_today_money());
        totalIncomeText.setText(data.getCumulative_money());
        revenueText.setText(data.getCumulative_revenur_money());
        cashText.setText(data.getAlready_cash_money());
        // Old rows are removed first, so a second load after a new sign-in replaces the list
        // instead of appending to it.
        dataListLayout.removeAllViews();
        // With no item list, only the four totals are shown and the row area stays empty.
        if (data.getDatalist() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // bean is final so each row's listener keeps its own item and opens that item's home_type.
        for (final HomeDataBean bean : data.getDatalist()) {
            View item = inflater.inflate(R.layout.item_oldhome_data, dataListLayout, false);
            ((TextView) item.findViewById(R.id.tv_oldhome_item_title)).setText(bean.getEach_title());
            ((TextView) item.findViewById(R.id.tv_oldhome_item_num)).setText(bean.getEach_num());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), HomeDataDetailListActvity.class);
                    intent.putExtra("type", bean.getHome_type());
                    startActivity(intent);
                }
            });
            dataListLayout.addView(item);
        }
    }

    /**
     * Nothing is shown while the request runs.
     */
    @Override
    public void onStart(String threadName, int threadFlag) {
    }

    @Override
    public void onSuccess(String threadName, int threadFlag, Object result) {
        // The reply can arrive after the fragment has left its activity, when getActivity and the
        // views can no longer be used for new rows and screens, so it is dropped then.
        if (isAdded() && result instanceof GetHomeDataR) {
            showHomeData((GetHomeDataR) result);
        }
    }

    @Override
    public boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
        // The same guard as onSuccess: a failure that arrives after the fragment has left its
        // activity shows no toast.
        if (isAdded()) {
            ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
        }
        return true;
    }
}
