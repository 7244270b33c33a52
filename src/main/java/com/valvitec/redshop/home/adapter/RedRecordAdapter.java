package com.valvitec.redshop.home.adapter;

import android.content.Context;

import com.valvitec.redshop.home.bean.RedRecordInfo;

import java.util.List;

/**
 * 红包钱包记录: one record of the red-packet wallet a row, with its note, time and amount.
 */
public class RedRecordAdapter extends RecordListAdapter<RedRecordInfo> {

    public RedRecordAdapter(Context context, List<RedRecordInfo> records) {
        super(context, records);
    }

    @Override
    protected void bind(ViewHolder holder, RedRecordInfo record) {
        showLogo(holder.logoView, record.getLogo());
        show(holder.nameView, record.getName());
        show(holder.notesView, record.getNotes());
        show(holder.timeView, record.getCreatetime());
        show(holder.moneyView, record.getMoney());
    }
}
