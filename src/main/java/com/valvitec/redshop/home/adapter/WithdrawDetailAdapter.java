/*
 * Fills each row of the shared record layout from a HomeDataDetailBean but leaves out the icon.
 * show hides any empty text, so only the parts a withdrawal actually has are shown.
 */
package com.valvitec.redshop.home.adapter;

import android.content.Context;
import android.view.View;

import com.valvitec.redshop.home.bean.HomeDataDetailBean;

import java.util.List;

/**
 * 提现明细: one withdrawal a row, with its note (its state), time and amount.
 */
public class WithdrawDetailAdapter extends RecordListAdapter<HomeDataDetailBean> {

    public WithdrawDetailAdapter(Context context, List<HomeDataDetailBean> records) {
        super(context, records);
    }

    @Override
    protected void bind(ViewHolder holder, HomeDataDetailBean record) {
        // The icon is hidden on every bind rather than once, so each row this adapter fills shows
        // no icon.
        holder.logoView.setVisibility(View.GONE);
        show(holder.nameView, record.getName());
        show(holder.notesView, record.getNotes());
        show(holder.timeView, record.getCreatetime());
        show(holder.moneyView, record.getMoney());
    }
}
