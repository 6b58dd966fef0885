/*
 * Lists user guide entries in a RecyclerView with two row kinds: position 0 uses the header layout
 * and every other position uses the normal layout. The item count follows the size of guides. In
 * the header, the rent-step area opens WebViewActivity with url and title extras, and the other
 * three areas show a toast. The normal row's text opens the same web page. Listeners are attached
 * in onBindViewHolder, not when the holder is created.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.WebViewActivity;
import com.dalribex.ycx.net.result.UserGuideBean;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 and no row, not even the header, is shown
     * until this list holds items.
     */
    private List<UserGuideBean> guides = new ArrayList<>();

    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_guide_rent_step)
        LinearLayout mLlGuideRentStep;
        @BindView(R.id.ll_guide_billing)
        LinearLayout mLlGuideBilling;
        @BindView(R.id.ll_guide_question)
        LinearLayout mLlGuideQuestion;
        @BindView(R.id.ll_rent_step)
        LinearLayout mLlRentStep;
        /**
         * Kept so the click listeners can start activities and show toasts without asking a view
         * for its context.
         */
        private Context context;

        public HeadHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_guide)
        TextView mTVCarGuide;
        private Context context;

        public NormalHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }
    }

    // The first row is the header, all others are normal rows.
    @Override
    public int getItemViewType(int pos) {
        // Examples: position 0 gives type 0, and positions 1 and 7 give type 1.
        return pos == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches the view itself.
        if (viewType == 0) {
            return new HeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_guide_head, parent, false), parent.getContext());
        }
        return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_guide_normal, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class, not by view type; anything that is not a HeadHolder
        // is cast to NormalHolder below, so a new view type has to be handled here first.
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).mLlGuideRentStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // WebViewActivity gets the page under the key url and a title under the key
                    // title.
                    bundle.putString("url", "http://api.example//userguide.html");
                    bundle.putString("title", "");
                    Intent intent = new Intent(((HeadHolder) holder).context, WebViewActivity.class);
                    intent.putExtras(bundle);
                    ((HeadHolder) holder).context.startActivity(intent);
                }
            });
            ((HeadHolder) holder).mLlGuideBilling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(((HeadHolder) holder).context, "");
                }
            });
            ((HeadHolder) holder).mLlGuideQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(((HeadHolder) holder).context, "");
                }
            });
            ((HeadHolder) holder).mLlRentStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(((HeadHolder) holder).context, "");
                }
            });
            // Without this return the header would fall through to the NormalHolder cast and throw
            // ClassCastException.
            return;
        }
        ((NormalHolder) holder).mTVCarGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://api.example//userguide.html");
                bundle.putString("title", "");
                Intent intent = new Intent(((NormalHolder) holder).context, WebViewActivity.class);
                intent.putExtras(bundle);
                ((NormalHolder) holder).context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sets how many rows exist; the header counts as the first of them.
        return this.guides.size();
    }
}
