/*
 * Reuses the shop rows of SendRedShopAdapter and replaces only its check hook. Each row then shows
 * a mark that mirrors the shop's isChecked flag.
 */
package com.valvitec.redshop.shops.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.shops.bean.SendRedShopBean;

import java.util.List;

/**
 * 发红包选择商家: the shops as in {@link SendRedShopAdapter}, each with its check mark.
 */
public class SendRedShopCheckAdapter extends SendRedShopAdapter {

    public SendRedShopCheckAdapter(Context context, List<SendRedShopBean> shops) {
        super(context, shops);
    }

    @Override
    protected void bindCheck(ImageView checkIcon, SendRedShopBean bean) {
        // Visibility is set on every bind rather than left to the layout's default.
        checkIcon.setVisibility(View.VISIBLE);
        checkIcon.setImageResource(bean.isChecked() ? R.drawable.iv_red_check_press : R.drawable.iv_red_check_normal);
    }
}
