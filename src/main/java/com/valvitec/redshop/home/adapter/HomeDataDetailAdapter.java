package com.valvitec.redshop.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valvitec.redshop.home.bean.HomeDataDetailBean;

import java.util.List;

/**
 * 首页数据明细: the shops, agents or customers of one home figure, with their times and, for
 * customers, how often they bought (sign_num).
 */
public class HomeDataDetailAdapter extends RecordListAdapter<HomeDataDetailBean> {

    public HomeDataDetailAdapter(Context context, List<HomeDataDetailBean> records) {
        super(context, records);
    }

    @Override
    protected void bind(ViewHolder holder, HomeDataDetailBean record) {
        showLogo(holder.logoView, record.getLogo());
        show(holder.nameView, record.getName());
        show(holder.notesView, record.getNotes());
        show(holder.timeView, record.getCreatetime());
        show(holder.moneyView, TextUtils.isEmpty(record.getSign_num()) ? "" : record.getSign_num() + "次");
    }
}
