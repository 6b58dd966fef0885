/*
 * Lists messages in a RecyclerView and opens a message's content in a masked web view when its row
 * is tapped. setMessages replaces the data and redraws. The create and bind methods inflate each
 * row, then either hide it or fill its title and description and set a tap handler. The
 * constructor's context must be a BaseActivity, because the tap handler casts it to reach
 * openWebViewWithMask.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.result.Message;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private List<Message> messages;
    private final Context context;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row's XML layout parameters
        // resolve against the RecyclerView while the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, parent.getContext());
        return viewHolder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        final Message message = messages.get(position);
        // An isVisible of 0 collapses the row with GONE and leaves the texts and click handler
        // from any earlier bind untouched; any other value shows and fills the row.
        if (message.getIsVisible() == 0) {
            holder.mRlRoot.setVisibility(View.GONE);
        } else {
            holder.mRlRoot.setVisibility(View.VISIBLE);
            holder.mTvMessageContent.setText(message.getDescription());
            holder.mTvMessageTitle.setText(message.getMessageTitle());
            // A new listener is set on each bind and captures this message, so a tap opens the
            // content of the row's current message.
            holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).openWebViewWithMask(message.getMessageContent(), "消息内容", true);
                }
            });
        }

    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return messages != null && messages.size() > 0 ? messages.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_message_content)
        TextView mTvMessageContent;
        @BindView(R.id.tv_message_title)
        TextView mTvMessageTitle;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;
        private Context context;


        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // Reports the tapped row with its current adapter position, and does nothing while no
            // listener has been set.
            if (listener != null) {
                listener.onItemClick(itemView, getAdapterPosition());
            }
        }

    }

    /**
     * The callback shape for row taps: the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
