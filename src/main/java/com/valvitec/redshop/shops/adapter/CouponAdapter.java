/*
 * Binds coupon beans to rows showing title, amount, rule and state. Taps on each row's option text
 * are reported to a CouponItemListener by position; with a null listener, taps do nothing. A
 * coupon's status decides both labels: "1" shows 已开启 with 关闭, and any other value, null included,
 * shows 已关闭 with 开启. The adapter keeps the caller's list, so a changed status shows once the
 * adapter is refreshed.
 */
package com.valvitec.redshop.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.shops.bean.QuanInfoBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.util.List;

/**
 * 代金券管理: one cash coupon a row (title, amount, rule, state) with its switch: an open coupon
 * (status "1") offers 关闭, any other 开启. A tap on the switch reports the row.
 */
public class CouponAdapter extends BaseAdapter {

    /** Told the position of the row whose switch was tapped. */
    public interface CouponItemListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<QuanInfoBean> coupons;
    private final CouponItemListener listener;

    public CouponAdapter(Context context, List<QuanInfoBean> coupons, CouponItemListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though getItem and getView still index it directly.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder in their tag, so all five texts are rebound below on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_view, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_coupon_title);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_coupon_money);
            holder.notesText = (TextView) convertView.findViewById(R.id.tv_coupon_notes);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_coupon_status);
            holder.optionText = (TextView) convertView.findViewById(R.id.tv_coupon_option);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuanInfoBean bean = coupons.get(position);
        // Comparing from the literal keeps a null status from throwing; null counts as closed.
        boolean open = "1".equals(bean.getStatus());
        holder.titleText.setText(bean.getCash_coupon_title());
        // The amount goes through MoneyFormatter and gets ￥ in front.
        holder.moneyText.setText("￥" + MoneyFormatter.format(bean.getCash_coupon_money()));
        holder.notesText.setText(bean.getCash_coupon_notes());
        holder.statusText.setText(open ? "已开启" : "已关闭");
        holder.optionText.setText(open ? "关闭" : "开启");
        // The listener is replaced on each bind so a recycled row reports its current position,
        // not the one it was first made for.
        holder.optionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView titleText;
        TextView moneyText;
        TextView notesText;
        TextView statusText;
        TextView optionText;
    }
}
