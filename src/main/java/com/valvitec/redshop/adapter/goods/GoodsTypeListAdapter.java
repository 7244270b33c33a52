/*
 * Lists goods types for management: each row shows the type name, how many products it holds and
 * its sort value, with edit and delete icons. Rows are filled from GoodsTypeBean.DataBean items in
 * the caller's list. The icons report the row position to OnItemCallback, and the actual edit or
 * delete is left to the handler, which has to update the list and refresh the adapter itself.
 */
package com.valvitec.redshop.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.goods.GoodsTypeBean;

import java.util.List;

public class GoodsTypeListAdapter extends RecyclerView.Adapter {

    private OnItemCallback listener;

    public void setListener(OnItemCallback listener) {

        this.listener = listener;
    }

    private Context context;
    /**
     * Shared with the caller by reference; the item count and row content follow it.
     */
    private List<GoodsTypeBean.DataBean> mlist ;

    public GoodsTypeListAdapter(Context context, List<GoodsTypeBean.DataBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_goods_type_list_itme, parent, false);//解析布局

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GoodsTypeBean.DataBean bean = mlist.get(position);
        viewHolder.tv_type_name.setText(bean.getType_name());
        // Product count and sort value are joined to fixed Chinese label text. For example, a
        // product_num of 5 shows as 共5件商品 and a sort of 2 shows as 排序2.
        viewHolder.tv_type_num.setText("共"+bean.getProduct_num()+"件商品");
        viewHolder.tv_sort.setText("排序"+bean.getSort());
        // The row itself has no click handler; only the two icons react, and each tap is ignored
        // while no listener has been set.
        viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onDel(position);
                }
            }
        });
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_layout)
        ConstraintLayout cl_layout;
        @BindView(R.id.tv_type_name)
        TextView tv_type_name;
        @BindView(R.id.tv_type_num)
        TextView tv_type_num;
        @BindView(R.id.tv_sort)
        TextView tv_sort;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;
        @BindView(R.id.iv_del)
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Positions passed here are the ones bound for the row, and they are indexes into the list
     * given to the constructor.
     */
    public interface OnItemCallback{
        void onEdit(int postion);
        void onDel(int postion);
    }

}
