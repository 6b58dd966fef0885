/*
 * Abstract base for list adapters. It holds the application object, a Context, an inflater built
 * from that Context and the item list, which subclasses use in their own getView. A null list
 * counts as empty, and each item's id is its position.
 */
package com.dalribex.ycx.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;

import java.util.List;

/**
 * 功能：BaseAdapter内容适配器
 */
public abstract class BaseListAdapter extends BaseAdapter {
    /**
     * Simple name of the concrete subclass, usable as a log tag.
     */
    protected final String tag = getClass().getSimpleName();
    protected final LayoutInflater inflater;
    protected final RentalApplication app;
    protected final Context context;
    protected final List<? extends Object> items;

    public BaseListAdapter(RentalApplication app, Context context, List<? extends Object> items){
        this.app = app;
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    //数据集个数
    @Override
    public int getCount() {
        // A null list yields 0, so a list view never calls getItem, which has no null guard of its
        // own.
        return items == null ? 0 : items.size();
    }
    //数据集中位置数据
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //应用向左滑动
    public void applySlideLeftAnimation(){
        ((Activity)context).overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_left_out);
    }
}
