/*
 * Shows a RecyclerView list of wish records. Each row has a type icon loaded by Glide, plus a
 * title, remark, time and a count whose template and color depend on status. The data arrives
 * later through setWishes, which replaces the list reference and refreshes every row; until then
 * getItemCount reports zero, so nothing is bound. Holders are built with ButterKnife-bound fields
 * and record the position they were last bound to.
 */
package com.dalribex.ycx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.WishesBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class WishesAdapter extends RecyclerView.Adapter<WishesAdapter.ViewHolder> {
    private List<WishesBean> wishes;
    private Context context;
    private String type;
    private WishesBean currentWish;

    public WishesAdapter(Context context, String type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_wishes, null);
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Holders are recycled, so the stored position is refreshed on every bind to match the row
        // now shown.
        holder.setPosition(position);
        currentWish = wishes.get(position);
        // Status 1 puts the count into the minut string template in red; any other status uses the
        // add template in the master color. For example, status 1 with count 5 formats the minut
        // template with "5", since the count becomes a string by concatenation with "".
        if(currentWish.getStatus() == 1){
            holder.tvCountWishes.setText(String.format(context.getResources().getString(R.string.minut),""+currentWish.getCount()));
            holder.tvCountWishes.setTextColor(holder.context.getResources().getColor(R.color.red));
        }else{
            holder.tvCountWishes.setText(String.format(context.getResources().getString(R.string.add),""+currentWish.getCount()));
            holder.tvCountWishes.setTextColor(holder.context.getResources().getColor(R.color.master_color));
        }
        holder.tvTitleWishes.setText(currentWish.getTitle());
        holder.tvDescWishes.setText(currentWish.getRemark());
        holder.tvTimeWishes.setText(currentWish.getTime());
        Glide.with(context).load(currentWish.getUrl()).into(holder.ivWishesType);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield 0, so onBindViewHolder is not called before
        // setWishes supplies data.
        return (wishes != null && wishes.size() > 0) ? wishes.size() : 0;
    }



    public void setWishes(List<WishesBean> wishes) {
        this.wishes = wishes;
        // Refreshes every row at once. Passing null or an empty list makes the list show no rows.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_wishes_type)
        ImageView ivWishesType;
        @BindView(R.id.tv_title_wishes)
        TextView tvTitleWishes;
        @BindView(R.id.tv_desc_wishes)
        TextView tvDescWishes;
        @BindView(R.id.tv_time_wishes)
        TextView tvTimeWishes;
        @BindView(R.id.tv_count_wishes)
        TextView tvCountWishes;

        private Context context;
        private int position;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Binding here fills the @BindView fields that onBindViewHolder writes into.
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            // Called at the start of each bind, so the value always matches the adapter position
            // most recently bound to this holder.
            this.position = position;
        }
    }
}
