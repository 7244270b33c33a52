/*
 * Binds invoice records to rows showing the creation time, the amount as ￥ followed by
 * MoneyFormatter's output, and a status text taken ready-made from the bean's getStrStatus. It
 * reacts to no taps and keeps the caller's list; a null list is shown as empty.
 */
package com.valvitec.redshop.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.shops.bean.InvoiceRecordBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.util.List;

/**
 * 发票记录: one invoice applied for a row, with its time, amount and state.
 */
public class InvoiceAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference: getItem and getView index it directly, while getCount reports 0 for null.
     */
    private final List<InvoiceRecordBean> records;

    public InvoiceAdapter(Context context, List<InvoiceRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, since the list
            // attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_record_view, parent, false);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_invoice_record_time);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_invoice_record_money);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_invoice_record_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InvoiceRecordBean bean = records.get(position);
        holder.timeText.setText(bean.getCreatetime());
        holder.moneyText.setText("￥" + MoneyFormatter.format(bean.getInvoice_money()));
        // The status label comes from the bean, so no status code is turned into text here.
        holder.statusText.setText(bean.getStrStatus());
        return convertView;
    }

    static class ViewHolder {
        TextView timeText;
        TextView moneyText;
        TextView statusText;
    }
}
