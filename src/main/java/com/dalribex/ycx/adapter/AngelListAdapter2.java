/*
 * Backs a RecyclerView whose rows each inflate item_angel_list and show no bound data. The only
 * per-row work is a click handler that reports the tapped row view and its position to the
 * listener registered through setOnItemClickListener. The row count comes straight from the list
 * given to the constructor.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.AngelListBean.Angel;

import java.util.List;

public class AngelListAdapter2 extends RecyclerView.Adapter<AngelListAdapter2.AngelHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<Angel> angels;
    private OnItemClickListener listener;

    public AngelListAdapter2(Context context, List<Angel> angels) {
        this.context = context;
        this.angels = angels;
        inflater = LayoutInflater.from(context);
    }

    public class AngelHolder extends RecyclerView.ViewHolder{
        public AngelHolder(Context context,View view) {
            super(view);
        }
    }
    @Override
    public AngelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final AngelHolder holder, final int position) {
        bindHolder(holder, position);
    }
    public AngelHolder createHolder(ViewGroup parent, int viewType) {
        // Passing null as the root means the layout's own root layout parameters are not applied,
        // so the row gets the RecyclerView's default layout parameters.
        View view = inflater.inflate(R.layout.item_angel_list,null);
        return new AngelHolder(context,view);
    }

    public void bindHolder(final AngelHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound. A listener must be set
                // before the first tap, because it is called here with no check.
                listener.onItemClick(holder.itemView,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return angels.size();
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    /**
     * 点击事件监听接口
     */
    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
}
