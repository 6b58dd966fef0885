/*
 * Shows reimbursement types as chips. Each row shows the entry's name and is styled by the entry's
 * check flag: white text on a blue background when checked, and title-colored text on a gray
 * background otherwise. The flag is read on each getView, so a row shows the flag's value at the
 * time it is drawn.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.ReimbursementBean;

import java.util.List;

/**
 * 报销类型的adapter
 */
public class ReimbursementAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference; the entries' check flags decide the styling, so changing a flag only
     * shows once rows are drawn again.
     */
    private List<ReimbursementBean.ResListBean> items;
    public ReimbursementAdapter(Context context, List<ReimbursementBean.ResListBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView=inflater.inflate(R.layout.item_reimbursement,null);
        // The entry is fetched once and used for both the name and the checked styling.
        ReimbursementBean.ResListBean itembean=items.get(position);
        TextView textView=(TextView)convertView.findViewById(R.id.text_type);
        textView.setText(itembean.getName());

        // Both branches set the text color and the background, so the look of a row depends only
        // on its own flag.
        if(itembean.isCheck()) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.mipmap.but_refueling_ticket_blue);
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.text_title_color));
            textView.setBackgroundResource(R.mipmap.but_parking_ticket_gray);
        }
        return convertView;
    }
}
