// Stand-in for LRecyclerView's (jdsjlzx) LRecyclerViewAdapter: wraps the app's adapter between
// the LRecyclerView's refresh header (position 0) and load-more footer (last position).
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = Integer.MIN_VALUE, FOOTER = Integer.MIN_VALUE + 1;
    private final RecyclerView.Adapter inner;

    public LRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : position == getItemCount() - 1 ? FOOTER : inner.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER || viewType == FOOTER) {
            LRecyclerView list = (LRecyclerView) parent;
            return new RecyclerView.ViewHolder(viewType == HEADER ? list.header : list.footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != HEADER && getItemViewType(position) != FOOTER) {
            inner.onBindViewHolder(holder, position - 1);
        }
    }

    int innerCount() {
        return inner.getItemCount();
    }
}
