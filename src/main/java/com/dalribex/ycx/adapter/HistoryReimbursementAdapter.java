/*
 * Shows reimbursement records in an AdapterView, one row per record with its status, creation time
 * and an optional reason. getView builds a row for each call, binds its views through a new
 * ViewHolder and then fills the texts from the record at that position. The list is kept by
 * reference from the constructor.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.HistoricalReimbursementBean;

import java.util.List;

public class HistoryReimbursementAdapter extends BaseAdapter {

    private List<HistoricalReimbursementBean.DataBean> records;
    private Context context;
    private LayoutInflater inflater;

    public HistoryReimbursementAdapter(Context context, List<HistoricalReimbursementBean.DataBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is read directly, so the constructor must be given a non-null list.
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HistoricalReimbursementBean.DataBean record = records.get(i);
        ViewHolder mHolder;
        // The recycled view passed in is overwritten, so every call inflates and binds a new row,
        // and the holder is never stored for reuse.
        view=inflater.inflate(R.layout.item_history_reimbursement, null);
        mHolder=new ViewHolder(view);
        // The status string is parsed as HTML, so any markup in it is rendered instead of shown as
        // text.
        mHolder.mTextStatus.setText(Html.fromHtml(record.getStatestr()));
        mHolder.mTextTime.setText(record.getCreateTime());
        mHolder.mTextReason.setText(record.getRemark());
        // TextUtils.isEmpty treats null and "" alike, so a missing remark hides the reason line
        // and takes no space. Any other text shows it.
        if (TextUtils.isEmpty(record.getRemark())) {
            mHolder.mTextReason.setVisibility(View.GONE);
        } else {
            mHolder.mTextReason.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text_status)
        TextView mTextStatus;
        @BindView(R.id.text_time)
        TextView mTextTime;
        @BindView(R.id.text_reason)
        TextView mTextReason;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
