/*
 * Fills each row of the shared record layout from a RedTypeDetailBean. The note line carries the
 * record's type name, and show hides any text that comes empty, so a record without a type name
 * drops that line.
 */
package com.valvitec.redshop.home.adapter;

import android.content.Context;

import com.valvitec.redshop.home.bean.RedTypeDetailBean;

import java.util.List;

/**
 * 红包钱包类型明细: one wallet record a row, with its type name, time and amount.
 */
public class RedTypeDetailAdapter extends RecordListAdapter<RedTypeDetailBean> {

    public RedTypeDetailAdapter(Context context, List<RedTypeDetailBean> records) {
        super(context, records);
    }

    @Override
    protected void bind(ViewHolder holder, RedTypeDetailBean record) {
        showLogo(holder.logoView, record.getLogo());
        show(holder.nameView, record.getName());
        // The type name takes the place that the note holds in the other record lists.
        show(holder.notesView, record.getType_name());
        show(holder.timeView, record.getCreatetime());
        show(holder.moneyView, record.getMoney());
    }
}
