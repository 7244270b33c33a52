/*
 * Fills each row of the shared record layout from a HomeDataDetailBean. show hides any text that
 * comes empty, so a record without notes takes one line less, and the right side shows the
 * record's money.
 */
package com.valvitec.redshop.home.adapter;

import android.content.Context;

import com.valvitec.redshop.home.bean.HomeDataDetailBean;

import java.util.List;

/**
 * 收入明细: one income or withdrawal a row, with its note, time and amount.
 */
public class HomeIncomeDetailAdapter extends RecordListAdapter<HomeDataDetailBean> {

    public HomeIncomeDetailAdapter(Context context, List<HomeDataDetailBean> records) {
        super(context, records);
    }

    @Override
    protected void bind(ViewHolder holder, HomeDataDetailBean record) {
        showLogo(holder.logoView, record.getLogo());
        show(holder.nameView, record.getName());
        show(holder.notesView, record.getNotes());
        show(holder.timeView, record.getCreatetime());
        show(holder.moneyView, record.getMoney());
    }
}
