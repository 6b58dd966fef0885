/*
 * Generic RecyclerView adapter over a caller-supplied list. Every row uses one layout and one
 * BaseViewHolder; subclasses fill rows in bindItem, while the base wires each row's click to an
 * optional listener.
 */
package com.dalribex.ycx.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * The list passed in is stored, not copied, and getItemCount reads its size each time, so
     * changes to it show once the adapter is notified.
     */
    protected List<T> dataList;
    /**
     * Taken from the parent in createHolder, so it stays null until the first holder is created.
     */
    protected Context context;
    private int layoutResId;
    protected OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(List<T> dataList, int layoutResId) {
        this.dataList = dataList;
        this.layoutResId = layoutResId;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        // A layoutResId of 0 or less falls back to the platform's simple_list_item_1 row.
        if (layoutResId > 0) {
            view = LayoutInflater.from(context = parent.getContext()).inflate(layoutResId, parent, false);
        } else {
            view = LayoutInflater.from(context = parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        return new BaseViewHolder(view);
    }

    public void bindHolder(final BaseViewHolder holder, int position) {
        //设置Item点击事件
        setItemClick(holder, position);
        T item = dataList.get(position);
        // Null entries keep their row and click handler but are not passed to bindItem, so a
        // recycled view keeps whatever it last showed.
        if (null != item) {
            bindItem(position, item, holder);
        }
    }

    /**
     * 设置Item点击事件
     *
     * @param holder
     * @param position
     */
    private void setItemClick(final BaseViewHolder holder, final int position) {
        // The listener reports the position captured at bind time, together with the row's root
        // view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public abstract void bindItem(int position, T item, BaseViewHolder holder);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
