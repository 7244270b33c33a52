/*
 * Shows orders in a RecyclerView, one row per order bean, built around the first product, the
 * order status and the delivery state. The constructor takes the context as a BaseActivity, which
 * supplies inflation, resources, colors and the Glide context, and type picks whose name and phone
 * the row shows. onBindViewHolder fills every field from the bean and wires two taps, the whole
 * row and the delivery-finish button, to the optional listener. setListDate swaps the list and
 * redraws all rows.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.OrderCommodityDateBean;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.RoundImage.RoundedImageView;

import java.util.List;

public class OrderCommodityAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    /**
     * A value of 1 shows the buyer's nickname and mobile; any other value shows the receiver's
     * name and mobile.
     */
    private int type;
    private OnOrderCommodityClickListener mListener;
    private List<OrderCommodityDateBean.DataBean> mListDate;
    private long tempTime;

    public long getTempTime() {
        return tempTime;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public OrderCommodityAdapter(Context context, List<OrderCommodityDateBean.DataBean> mListDate, int type) {
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.mListDate = mListDate;
        this.type = type;
    }

    public List<OrderCommodityDateBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<OrderCommodityDateBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public void setListener(OnOrderCommodityClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Both callbacks get the bean and the position captured when the row was bound.
     */
    public interface OnOrderCommodityClickListener {
        void onItemClick(OrderCommodityDateBean.DataBean entity, int positon);

        void onClickSendReceive(OrderCommodityDateBean.DataBean entity, int positon);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View homeItemView = LayoutInflater.from(activity).inflate(R.layout.item_order_commodity, viewGroup, false);
        ViewHolder homeViewHolder = new ViewHolder(homeItemView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final OrderCommodityDateBean.DataBean entity = mListDate.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(entity, position);
                }
            }
        });
        // getProducts must not be null. Only the first product is shown, and with no products the
        // image, count, title, price and attributes are left as they were.
        if (entity.getProducts().size() > 0) {
            OrderCommodityDateBean.DataBean.ProductsBean bean = entity.getProducts().get(0);
            GlideApp.with(activity).load(bean.getSmall_img_file()).placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default).into(holder.itemOrderCommodityImg);
            // For example, a num of 3 shows "x3".
            holder.orderNum.setText("x" + bean.getNum());
            holder.itemOrderCommodityTitleName.setText(bean.getProduct_title());
            holder.orderPrice.setText(bean.getPrice());
            holder.tv_product_sku.setText(bean.getProduct_attr());
        }
        holder.orderNo.setText(entity.getOrder_code());
        holder.itemOrderCommodityTime.setText(entity.getCreate_time());
        holder.getMoney.setText(activity.getResources().getString(R.string.doller) + FormatUtils.format(entity.getReal_income()));
        // Order status must be non-null or equals throws. Codes 11, 20, 21 and 13 each get a fixed
        // label, and other codes clear the label.
        if (entity.getOrder_status().equals("11")) {//已付款
            holder.orderStatus.setText("已付款");
        } else if (entity.getOrder_status().equals("20")) {//待核销
            holder.orderStatus.setText("待核销");
        } else if (entity.getOrder_status().equals("21")) {//已核销
            holder.orderStatus.setText("已核销");
        } else if (entity.getOrder_status().equals("13")) {//已退款
            holder.orderStatus.setText("已退款");
        } else {
            holder.orderStatus.setText("");
        }
        if (type == 1) {
            holder.tv_order_userinfo.setText(entity.user_nick_name + "，" + entity.getUser_mobile());
        } else {
            holder.tv_order_userinfo.setText(entity.receive_user_name + "，" + entity.receive_user_mobile);
        }

        // The button is hidden first on every bind so a recycled row never keeps it from its last
        // order. Only the ship-status branch below can show it.
        holder.btn_deliver_end.setVisibility(View.GONE);
        String str = "";
        // Send type 1 gets the dark label color, the store icon and a fixed text. Any other send
        // type gets the delivery icon and a text that depends on the status.
        if (entity.getSend_type() == 1) {
            holder.order_no_text.setTextColor(ContextCompat.getColor(activity, R.color._333333));
            holder.iv_delivery_icon.setImageResource(R.mipmap.ic_store_def_header);
            str = "到店消费";
        } else {
            holder.iv_delivery_icon.setImageResource(R.mipmap.ic_delivery_clerk);
            // Status "13" shows a fixed text in the dark color, whatever the ship status.
            if (entity.getOrder_status().equals("13")) {
                str = "未配送订单";
                holder.order_no_text.setTextColor(ContextCompat.getColor(activity, R.color._333333));
            } else {
                // The label is dark when ship status is 4 and uses the _ff5151 color otherwise,
                // and its text comes from getShip_statusStr. For example, send type 2, status
                // "11", ship status 2 and task_type 0 give the _ff5151 color, that text and a
                // visible finish button.
                holder.order_no_text.setTextColor(ContextCompat.getColor(activity, entity.getShip_status() == 4 ? R.color._333333 : R.color._ff5151));
                str = entity.getShip_statusStr();
                if (entity.getShip_status() == 2 && entity.task_type == 0) {
                    holder.btn_deliver_end.setVisibility(View.VISIBLE);
                } else {
                    holder.btn_deliver_end.setVisibility(View.GONE);
                }
            }
        }
        holder.order_no_text.setText(str);

        // The listener is attached even while the button is hidden. A GONE view receives no taps,
        // so only rows where the button was shown can fire onClickSendReceive.
        holder.btn_deliver_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickSendReceive(entity, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for one.
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    /**
     * ButterKnife.bind fills these fields from the ids on each annotation, so the row layout must
     * contain every one of them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_userinfo)
        TextView tv_order_userinfo;
        @BindView(R.id.order_no_text)
        TextView order_no_text;
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.item_order_commodity_time)
        TextView itemOrderCommodityTime;
        @BindView(R.id.item_order_commodity_img)
        RoundedImageView itemOrderCommodityImg;
        @BindView(R.id.item_order_commodity_title_name)
        TextView itemOrderCommodityTitleName;
        @BindView(R.id.tv_product_sku)
        TextView tv_product_sku;
        @BindView(R.id.get_money)
        TextView getMoney;
        @BindView(R.id.order_price)
        TextView orderPrice;
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.btn_deliver_end)
        TextView btn_deliver_end;
        @BindView(R.id.iv_delivery_icon)
        ImageView iv_delivery_icon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
