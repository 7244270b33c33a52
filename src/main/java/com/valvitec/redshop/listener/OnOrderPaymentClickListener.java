/*
 * Item click callback receiving an order DataBean and its list position.
 */
package com.valvitec.redshop.listener;

import com.valvitec.redshop.bean.OrderCommodityDateBean;

public interface OnOrderPaymentClickListener {
    void onItemClick(OrderCommodityDateBean.DataBean list, int itemPosition);

}
