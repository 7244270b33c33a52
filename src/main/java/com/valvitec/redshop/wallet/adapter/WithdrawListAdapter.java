/*
 * Backs the withdrawal history list from WithdrawInfo records. getView fills one row per record
 * with its notes, its creation time formatted by TimeFormatter as date and time, its money through
 * MoneyFormatter and the ready-made status text from getStrStatus, and reuses recycled rows
 * through a ViewHolder tag.
 */
package com.valvitec.redshop.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.wallet.bean.WithdrawInfo;
import com.valvitec.wzshopframe.time.TimeFormatter;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.util.List;

/**
 * 提现记录: one withdrawal a row, with its note, time, amount (fen, shown in yuan) and state.
 */
public class WithdrawListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * This is the caller's list itself, not a copy. A null list shows as zero rows, and after
     * changing the list the caller must call notifyDataSetChanged.
     */
    private final List<WithdrawInfo> withdrawals;

    public WithdrawListAdapter(Context context, List<WithdrawInfo> withdrawals) {
        this.context = context;
        this.withdrawals = withdrawals;
    }

    @Override
    public int getCount() {
        return withdrawals == null ? 0 : withdrawals.size();
    }

    @Override
    public Object getItem(int position) {
        return withdrawals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks up its four TextViews once and keeps them in the tag. A recycled row
        // only has its texts replaced, so every field is set on each call to overwrite the
        // previous record's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_withdraw_item, parent, false);
            holder = new ViewHolder();
            holder.notesView = (TextView) convertView.findViewById(R.id.tv_withdraw_item_notes);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_withdraw_item_time);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_withdraw_item_money);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_withdraw_item_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WithdrawInfo info = withdrawals.get(position);
        holder.notesView.setText(info.getNotes());
        holder.timeView.setText(TimeFormatter.formatTime(info.getCreatetime(), TimeFormatter.STYLE_DATE_TIME));
        holder.moneyView.setText(MoneyFormatter.formatMoney(info.getMoney()));
        holder.statusView.setText(info.getStrStatus());
        return convertView;
    }

    private static class ViewHolder {
        TextView notesView;
        TextView timeView;
        TextView moneyView;
        TextView statusView;
    }
}
