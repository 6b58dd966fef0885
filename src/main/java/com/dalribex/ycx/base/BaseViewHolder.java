/*
 * ViewHolder that looks up each child view by id once and caches it in a SparseArray stored as the
 * row view's tag, so repeated binds skip findViewById.
 */
package com.dalribex.ycx.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义ViewHolder实现
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    /**
     * SparseArray：android里用来取代HashMap的，更有效率。
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends View> T findView(int id) {
        //思路：当如果集合中有数据的时候。
        // 要不从集合中拿出来 ，要当集合中没有的时候我们从视图中找出来
        SparseArray<View> viewArray = (SparseArray<View>) rootView.getTag();
        // The cache lives in the root view's tag, so any other setTag on the row view breaks the
        // cast above.
        if (viewArray == null) {
            viewArray = new SparseArray<>();
            rootView.setTag(viewArray);
        }
        View view = viewArray.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            // An id that is not found caches null, so it is looked up again on the next call.
            viewArray.put(id, view);
        }
        return (T) view;
    }

    /**
     * 判断是不是TextView 然后赋值
     *
     * @param pos
     * @param string
     */
    public void setText(int pos, CharSequence string) {
        // Only a TextView or one of its subclasses gets the text; any other view or an unknown id
        // is ignored.
        if (findView(pos) instanceof TextView) {
            ((TextView) findView(pos)).setText(string);
        }
    }
}
