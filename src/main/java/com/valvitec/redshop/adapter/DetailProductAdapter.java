/*
 * Renders the products of one order as RecyclerView rows, each with a Glide-loaded image, title,
 * attribute text, quantity and price. The adapter keeps the hosting activity, taken from the
 * constructor's Context, and uses it to inflate rows, start image loads and read string resources.
 * The product list can be replaced with setListDate, which redraws every row. A null list simply
 * yields no rows.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.OrderCommodityDateBean;
import com.valvitec.redshop.bean.OrderDetailBean;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.base.GlideApp;

import java.util.List;

public class DetailProductAdapter extends RecyclerView.Adapter {
    private List<OrderDetailBean.DataBean.ProductsBean> mListDate;
    private BaseActivity activity;
    private long tempTime;

    public DetailProductAdapter(Context context, List<OrderDetailBean.DataBean.ProductsBean> mListDate) {
        // The Context is cast to BaseActivity, so passing any other kind of Context throws
        // ClassCastException here.
        this.activity = (BaseActivity) context;
        this.mListDate = mListDate;
    }

    public long getTempTime() {
        return tempTime;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public List<OrderDetailBean.DataBean.ProductsBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<OrderDetailBean.DataBean.ProductsBean> list) {
        this.mListDate = list;
        notifyDataSetChanged();
    }

    /**
     * Set through setListener; its callbacks take OrderCommodityDateBean.DataBean values.
     */
    private DetailProductAdapter.OnOrderCommodityClickListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_order_product_view, parent, false);
        return new DetailProductAdapter.ViewHolder(v);
    }

    public interface OnOrderCommodityClickListener {
        void onClickSendReceive(OrderCommodityDateBean.DataBean mListDateBean, int position);

        void onItemClick(OrderCommodityDateBean.DataBean mListDateBean, int position);
    }

    public void setListener(DetailProductAdapter.OnOrderCommodityClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        final OrderDetailBean.DataBean.ProductsBean mOrderBean = this.mListDate.get(position);
        // The same default image is shown while loading and when loading fails, so a recycled row
        // does not keep the previous product's picture.
        GlideApp.with(activity).load(mOrderBean.getSmall_img_file())
                .placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(mViewHolder.itemOrderCommodityImg);
        // The quantity follows a fixed label, and the price follows the text of the
        // R.string.doller resource plus the FormatUtils result for the product's price.
        mViewHolder.orderNum.setText("数量：" + mOrderBean.getNum());
        mViewHolder.itemOrderCommodityTitleName.setText(mOrderBean.getProduct_title());
        mViewHolder.tv_product_sku.setText(mOrderBean.getAttr());
        mViewHolder.getMoney.setText(activity.getResources().getString(R.string.doller) + FormatUtils.format(mOrderBean.getPrice()));


    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so setListDate(null) leaves the view empty and does not
        // throw.
        return null != mListDate ? mListDate.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_commodity_img)
        ImageView itemOrderCommodityImg;
        @BindView(R.id.item_order_commodity_title_name)
        TextView itemOrderCommodityTitleName;
        @BindView(R.id.tv_product_sku)
        TextView tv_product_sku;
        @BindView(R.id.get_money)
        TextView getMoney;
        @BindView(R.id.order_num)
        TextView orderNum;

        public ViewHolder(View view) {
            super(view);
            // Binds the five annotated views from the row, so every id must exist in
            // item_order_product_view.
            ButterKnife.bind(this, view);
        }
    }
}
