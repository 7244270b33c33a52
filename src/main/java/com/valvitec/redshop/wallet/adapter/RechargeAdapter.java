/*
 * Feeds a grid of recharge amounts from a list of GetRechargeR.RechargeInfo: each cell shows the
 * price, formatted and put into the wallet_yuan string, and the item's recharge_desc below it,
 * with recycled cells reusing their looked-up views.
 */
package com.valvitec.redshop.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.wallet.protocol.GetRechargeR;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.util.List;

/**
 * 充值: the amounts offered for a recharge, one cell of the grid each (price in fen, shown in
 * yuan, with its description).
 */
public class RechargeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference as passed in. A null list counts as empty, and a caller that changes the
     * list must call notifyDataSetChanged for the grid to redraw.
     */
    private final List<GetRechargeR.RechargeInfo> products;

    public RechargeAdapter(Context context, List<GetRechargeR.RechargeInfo> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflate looks up the two TextViews. The holder stored as the tag lets a
        // recycled cell skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_recharge_item, parent, false);
            holder = new ViewHolder();
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_recharge_price);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_recharge_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetRechargeR.RechargeInfo info = products.get(position);
        holder.priceView.setText(context.getString(R.string.wallet_yuan, MoneyFormatter.formatMoney(info.price)));
        holder.descView.setText(info.recharge_desc);
        return convertView;
    }

    private static class ViewHolder {
        TextView priceView;
        TextView descView;
    }
}
