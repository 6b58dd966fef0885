/*
 * Drives a RecyclerView ranking list. Each row shows a position marker, an avatar, a user name, a
 * mobile number, a marker for the viewer's own entry, and a wish total. The first three positions
 * show gold, silver and bronze medal images instead of a number; later rows show the rank value
 * from the data. Avatars are loaded with Glide, rounded when a URL exists and otherwise replaced
 * by a default head image. Each holder's fields are filled by ButterKnife when the holder is
 * built.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.WishRankBean;
import com.dalribex.ycx.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class WishRankAdapter extends RecyclerView.Adapter<WishRankAdapter.ViewHolder> {
    private Context context;
    private List<WishRankBean.DataBean> beans;
    private LayoutInflater inflater;

    public WishRankAdapter(Context context, List<WishRankBean.DataBean> beans) {
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public WishRankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wish_rank, null);
        return new WishRankAdapter.ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(WishRankAdapter.ViewHolder holder, final int position) {
        WishRankBean.DataBean bean = beans.get(position);
        // The medal follows the adapter position, not bean.getRank(). For example, position 0
        // always shows gold, whatever its rank value, while position 3 shows that bean's rank
        // number as text.
        switch (position) {
            case 0:
                holder.mTextRanking.setBackgroundResource(R.mipmap.ic_gold_medal);
                // The text is cleared so a recycled holder that last showed a number does not
                // display it over the medal.
                holder.mTextRanking.setText("");
                break;
            case 1:
                holder.mTextRanking.setBackgroundResource(R.mipmap.ic_silver_medal);
                holder.mTextRanking.setText("");
                break;
            case 2:
                holder.mTextRanking.setBackgroundResource(R.mipmap.ic_bronze_medal);
                holder.mTextRanking.setText("");
                break;
            default:
                holder.mTextRanking.setText(String.valueOf(bean.getRank()));
                // Background 0 removes any medal left from an earlier binding. Without this line,
                // a holder reused from position 1 would still show silver behind the rank number
                // at position 7.
                holder.mTextRanking.setBackgroundResource(0);
                break;
        }
        // A null or empty URL falls back to the default head image. Otherwise the picture is
        // center-cropped and passed through GlideRoundTransform with the argument 8.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            Glide.with(context).load(bean.getUrl()).centerCrop().transform(new GlideRoundTransform(context, 8)).into(holder.mImageHead);
        } else {
            Glide.with(context).load(R.mipmap.image_wish_default_head).into(holder.mImageHead);
        }
        holder.mTextUserName.setText(bean.getUserName());
        holder.mTextUserPhone.setText(bean.getMobile());
        // A myself value of 0 hides the marker but keeps its space, because the view is set
        // INVISIBLE, not GONE. Any other value shows it.
        holder.mImageIsSelf.setVisibility(bean.getMyself() == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.mTextWishNum.setText(bean.getWishTotal());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_ranking)
        TextView mTextRanking;
        @BindView(R.id.image_head)
        ImageView mImageHead;
        @BindView(R.id.text_user_name)
        TextView mTextUserName;
        @BindView(R.id.text_user_phone)
        TextView mTextUserPhone;
        @BindView(R.id.image_is_self)
        ImageView mImageIsSelf;
        @BindView(R.id.text_wish_num)
        TextView mTextWishNum;
        private Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Binding in the constructor fills the @BindView fields before onBindViewHolder first
            // reads them.
            ButterKnife.bind(this, itemView);
        }

    }
}
