/*
 * Shows a list of AngelListBean.Angel entries in a RecyclerView, one row each with name, time,
 * distance, user code and a star rating. onCreateViewHolder inflates item_angel_list and builds a
 * ViewHolder whose constructor binds its views through ButterKnife. onBindViewHolder casts the
 * holder back and fills it from the list entry at that position. Row taps go to the listener given
 * through setOnItemClickListener, so it has to be set before the list can be tapped.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.AngelListBean;

import java.util.List;

public class AngelListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied: getItemCount reads this list's size, so the caller's later
     * changes show once the adapter is notified.
     */
    private List<AngelListBean.Angel> angels;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public AngelListAdapter(Context context, List<AngelListBean.Angel> angels) {
        this.context = context;
        this.angels = angels;
        this.inflater = LayoutInflater.from(this.context);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here and RecyclerView adds it
        // itself.
        return new ViewHolder(this.context, this.inflater.inflate(R.layout.item_angel_list, null));
    }

    public void bindItem(final ViewHolder holder, final int position) {
        AngelListBean.Angel angel = AngelListAdapter.this.angels.get(position);
        holder.mTextName.setText(angel.getWishName());
        holder.mTextTime.setText(angel.getWishUserTime());
        holder.mTextDistance.setText(angel.getDistance());
        holder.mTextId.setText(angel.getWishUserCode());
        holder.mRatingBar.setRating(angel.getStar());
        // Every bind installs a new click listener that captures this bind's position; a tap
        // passes the row view and that position to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AngelListAdapter.this.listener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.angels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_car)
        RatingBar mRatingBar;
        @BindView(R.id.item_distance)
        TextView mTextDistance;
        @BindView(R.id.item_id)
        TextView mTextId;
        @BindView(R.id.item_name)
        TextView mTextName;
        @BindView(R.id.item_time)
        TextView mTextTime;
        private Context context;

        public ViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }
    }
}
