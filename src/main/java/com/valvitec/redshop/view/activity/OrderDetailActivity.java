/*
 * Shows one order fetched from the server. onCreate reads the order id from the launching intent,
 * shows a loading indicator, prepares the product list and starts the request. The request
 * callback hides the indicator and, when the response code is "0", passes the response to
 * initResponse. initResponse fills the bound text views, switches sections between visible and
 * gone by order type, order status, send type and ship status, and refreshes the product list. The
 * stored response is read again by the call button, which opens a dialog with the deliverer's name
 * and phone.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.DetailProductAdapter;
import com.valvitec.redshop.bean.OrderDetailBean;
import com.valvitec.redshop.dialog.CallDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.utils.KeyWordUtil;
import com.valvitec.redshop.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.store_img)
    ImageView storeImg;
    @BindView(R.id.doller)
    TextView doller;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.get_money_time)
    TextView getMoneyTime;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.remark_text)
    TextView remarkText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.order_status_layout)
    RelativeLayout orderStatusLayout;
    @BindView(R.id.remark_layout)
    RelativeLayout remarkLayout;
    @BindView(R.id.order_address_layout)
    RelativeLayout orderAddressLayout;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_send_type)
    TextView order_send_type;
    @BindView(R.id.order_ship_fee)
    TextView order_ship_fee;
    @BindView(R.id.rl_ship_fee_layout)
    RelativeLayout rl_ship_fee_layout;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_order_products)
    LinearLayout ll_order_products;

    /**
     * Backing list shared with mAdapter. initResponse refills this same list in place, so the
     * adapter sees the new items without being rebuilt.
     */
    private List<OrderDetailBean.DataBean.ProductsBean> mListData;
    private DetailProductAdapter mAdapter;

    String orderid;
    /**
     * Holds the last response with code "0". It stays null until initResponse runs, and the
     * call-button handler checks for that.
     */
    private OrderDetailBean orderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must run after setContentView and before any bound field is used, or every view field is
        // still null.
        ButterKnife.bind(this);
        // The id stored under the key order_id is the only input to the screen and is sent
        // unchanged as the request parameter.
        orderid = getIntent().getExtras().getString("order_id");
        titleText.setText("订单详情");
        showLoading();
        // Runs before the request is started, so mListData and mAdapter already exist when the
        // callback fills them.
        initRecycler();
        startGetOrderDetail(orderid);
    }

    private void initRecycler() {
        mListData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new DetailProductAdapter(this, mListData);
        recyclerview.setAdapter(mAdapter);
    }


    @OnClick({R.id.back_layout, R.id.iv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.iv_call:
                // Before the detail has loaded, orderDetailBean is null and a tap on the call
                // button does nothing.
                if (orderDetailBean != null && orderDetailBean.getData() != null) {
                    new CallDialog(this, orderDetailBean.getData().deliver_user_name, orderDetailBean.getData().deliver_mobile).show();
                }
                break;
        }
    }


    //进行网络请求   获取订单详情
    public void startGetOrderDetail(String orderid) {
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("order_id", orderid);
        // The callback arrives asynchronously. Both the error and response paths hide the loading
        // indicator shown in onCreate.
        HttpRequestUtils.getInstance().request(tempMap, this, "https://api.example/api/keepers/orders/detail", new FastCallback<OrderDetailBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }

            @Override
            public void onResponse(OrderDetailBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // The server message is toasted for every non-null response, failures
                    // included. Only code "0" goes on to fill the screen.
                    DDToast.makeText(OrderDetailActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {
                        initResponse(response);
                    }

                }
            }
        });
    }

    /**
     * Stores the response for the call button, then derives every label and section visibility
     * from response.getData(). A null product list or unmatched codes leave the earlier view state
     * in place.
     */
    private void initResponse(OrderDetailBean response) {
        orderDetailBean = response;
        // Real income always shows a sign. A value starting with '-' keeps its own, and anything
        // else gets '+' prepended, so "12.5" is shown as "+" followed by the formatted 12.5.
        if (response.getData().getReal_income().startsWith("-")) {
            doller.setText(FormatUtils.format(response.getData().getReal_income()));
        } else {
            doller.setText("+" + FormatUtils.format(response.getData().getReal_income()));
        }
        orderPrice.setText(getResources().getString(R.string.doller) + FormatUtils.format(response.getData().getOrder_fee()));
        // Types 1 and 6 show the status row and hide the remark. Types 2 and 4 hide the status row
        // and show the remark only when the notes are non-empty. Any other type leaves the type
        // label and both rows as they were.
        if (response.getData().getOrder_type().equals("1") || response.getData().getOrder_type().equals("6")) {
            orderType.setText("商品订单");
            remarkLayout.setVisibility(View.GONE);
            orderStatusLayout.setVisibility(View.VISIBLE);
        } else if (response.getData().getOrder_type().equals("2")) {//扫码支付
            orderType.setText("扫码订单");
            if (TextUtils.isEmpty(response.getData().getOrder_notes())) {
                remarkLayout.setVisibility(View.GONE);
            } else {
                remarkLayout.setVisibility(View.VISIBLE);
            }
            orderStatusLayout.setVisibility(View.GONE);
        } else if (response.getData().getOrder_type().equals("4")) {
            orderType.setText("付款订单");
            if (TextUtils.isEmpty(response.getData().getOrder_notes())) {
                remarkLayout.setVisibility(View.GONE);
            } else {
                remarkLayout.setVisibility(View.VISIBLE);
            }
            orderStatusLayout.setVisibility(View.GONE);
        }
        orderNo.setText(response.getData().getOrder_code());
        userNumber.setText(response.getData().getUser_mobile());
        remark.setText(response.getData().getOrder_notes());
        // Only status codes 11, 20, 21 and 13 set a label. Any other code leaves orderStatus
        // showing its previous text.
        if (response.getData().getOrder_status().equals("11")) {
            orderStatus.setText("已付款");
        } else if (response.getData().getOrder_status().equals("20")) {
            orderStatus.setText("待核销");
        } else if (response.getData().getOrder_status().equals("21")) {
            orderStatus.setText("已核销");
        } else if (response.getData().getOrder_status().equals("13")) {
            orderStatus.setText("已退款");
        }
        getMoneyTime.setText(response.getData().getPay_time());
        tv_user_name.setText(response.getData().user_name);
        // Send type 1 hides the address row and any other value shows it. The address text is
        // still assembled and set in both cases.
        orderAddressLayout.setVisibility(response.getData().getSend_type() == 1 ? View.GONE : View.VISIBLE);
        orderAddress.setText(response.getData().getReceive_user() + " " + response.getData().getReceive_mobile() + " " + response.getData().getAddress());

        if (response.getData().getSend_type() == 1) {
            rl_ship_fee_layout.setVisibility(View.GONE);
            iv_call.setVisibility(View.GONE);
            order_send_type.setText("到店消费");
        } else {
            rl_ship_fee_layout.setVisibility(View.VISIBLE);
            String statusText = "";
            // Status 13 replaces the server's ship-status text with a fixed label. For every other
            // status the server text is shown as is.
            if (response.getData().getOrder_status().equals("13")) {
                statusText = "未配送订单";
            } else {
                statusText = response.getData().getShip_statusStr();
            }
            // The call button appears only for ship status 2, 3 or 4. Because the button is hidden
            // otherwise, this also decides when the deliverer dialog can be opened.
            if (response.getData().getShip_status() == 2 || response.getData().getShip_status() == 3 || response.getData().getShip_status() == 4) {
                iv_call.setVisibility(View.VISIBLE);
            } else {
                iv_call.setVisibility(View.GONE);
            }
            String leftStr = "配送订单(" + statusText + ")";
            // KeyWordUtil colours the statusText part inside leftStr. Ship status 4 uses colour
            // _111111 and every other status uses _ff5151.
            SpannableString spannableString = KeyWordUtil.matcherSearchTitle(ContextCompat.getColor(this, response.getData().getShip_status() == 4 ? R.color._111111 :R.color._ff5151), leftStr, statusText);
            order_send_type.setText(spannableString);
        }
        order_ship_fee.setText(getResources().getString(R.string.doller) + FormatUtils.format(response.getData().getShip_fee()));
        // A null or empty product list leaves the previous items and the section's visibility
        // untouched. Otherwise the shared list is cleared and refilled, the adapter is notified,
        // and the section is shown.
        if (response.getData().getProducts() != null && response.getData().getProducts().size() > 0) {
            mListData.clear();
            mListData.addAll(response.getData().getProducts());
            mAdapter.notifyDataSetChanged();
            ll_order_products.setVisibility(View.VISIBLE);
        }
    }
}
