/*
 * Reads the verified order from the intent during onCreate and fills six text views with it;
 * back_layout leaves the screen through exit().
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.HeXiaoBean;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.view.base.BaseActivity;

/**
 * 核销成功: shows the order that HexiaoLoadingActivity verified, from the HeXiaoBean it passes
 * as the "data" extra (amount received, order number, customer, time and products). Back closes
 * the screen.
 */
public class HeXiaoSuccessActivity extends BaseActivity {

    private TextView titleText;
    private TextView tvMoney;
    private TextView tvOrderCode;
    private TextView tvUserMobile;
    private TextView tvUsedTime;
    private TextView tvProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or they would return null.
        setContentView(R.layout.activity_hexiao_success);
        titleText = findViewById(R.id.title_text);
        tvMoney = findViewById(R.id.tv_money);
        tvOrderCode = findViewById(R.id.tv_order_code);
        tvUserMobile = findViewById(R.id.tv_user_mobile);
        tvUsedTime = findViewById(R.id.tv_used_time);
        tvProducts = findViewById(R.id.tv_products);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("结果");
        HeXiaoBean bean = (HeXiaoBean) getIntent().getSerializableExtra("data");
        // A missing extra or an empty response keeps the title but leaves the other views as the
        // layout defines them, rather than throwing.
        if (bean == null || bean.getData() == null) {
            return;
        }
        HeXiaoBean.DataBean data = bean.getData();
        // The amount is the doller string resource followed by the formatted real_income.
        tvMoney.setText(getResources().getString(R.string.doller) + FormatUtils.format(data.getReal_income()));
        tvOrderCode.setText(data.getOrder_code());
        tvUserMobile.setText(data.getUser_mobile());
        tvUsedTime.setText(data.getUsed_time());
        // Products are joined one per line as title x count; for example, two items give "Tea
        // x2\nCake x1". The newline goes before every item but the first, so no line is empty, and
        // a null product list leaves the text empty.
        StringBuilder products = new StringBuilder();
        if (data.getProducts() != null) {
            for (HeXiaoBean.ProductsBean product : data.getProducts()) {
                if (products.length() > 0) {
                    products.append("\n");
                }
                products.append(product.getProduct_title()).append(" x").append(product.getNum());
            }
        }
        tvProducts.setText(products);
    }
}
