/*
 * Shows goods types as single-line rows and highlights the selected one. Each row's look comes
 * only from the isSelect flag on its GoodsTypeBean.DataBean in the caller's list; the adapter
 * reads that flag but never writes it. Taps are passed on as a row position through
 * OnItemCallback. The highlight therefore moves only after the callback's handler changes isSelect
 * on the beans and refreshes the adapter.
 */
package com.valvitec.redshop.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.goods.GoodsTypeBean;

import java.util.List;

public class GoodsTypeAdapter extends RecyclerView.Adapter {

    /**
     * Optional; taps are dropped while it is null.
     */
    private OnItemCallback listener;

    public void setListener(OnItemCallback listener) {

        this.listener = listener;
    }

    private Context context;
    /**
     * Kept as the caller's own list, not a copy, so changes the caller makes appear after a notify
     * call; getItemCount reads its size directly.
     */
    private List<GoodsTypeBean.DataBean> mlist ;

    public GoodsTypeAdapter(Context context, List<GoodsTypeBean.DataBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_goods_type_itme, parent, false);//解析布局

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GoodsTypeBean.DataBean bean = mlist.get(position);
        viewHolder.tv_type_name.setText(bean.getType_name());

        // A selected row gets a white background, dark text and the left marker; other rows get a
        // grey background, lighter text and no marker. Both branches set all three views because a
        // recycled holder keeps the previous row's styling.
        if (bean.isSelect()){
            viewHolder.view_left.setVisibility(View.VISIBLE);
            viewHolder.cl_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            viewHolder.tv_type_name.setTextColor(ContextCompat.getColor(context,R.color._333333));
        }else {
            viewHolder.view_left.setVisibility(View.GONE);
            viewHolder.cl_layout.setBackgroundColor(ContextCompat.getColor(context,R.color._f8f8f8));
            viewHolder.tv_type_name.setTextColor(ContextCompat.getColor(context,R.color._999999));

        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_left)
        View view_left;
        @BindView(R.id.cl_layout)
        ConstraintLayout cl_layout;
        @BindView(R.id.tv_type_name)
        TextView tv_type_name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public interface OnItemCallback{
        void onClick(int postion);

    }

}
