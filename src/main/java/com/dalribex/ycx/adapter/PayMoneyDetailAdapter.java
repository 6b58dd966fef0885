/*
 * Lists payment detail lines, each row pairing an entry's name with its money text. getView
 * inflates a new row on every call and reads both values from the list given to the constructor at
 * that position.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.PayMoneyDetailBean;

import java.util.List;

/**
 * 支付详情的adapter
 */
public class PayMoneyDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference and must be non-null; its size is the row count, and its entries are read
     * again on each getView.
     */
    private List<PayMoneyDetailBean.ItemListBean> items;

    public PayMoneyDetailAdapter(Context context, List<PayMoneyDetailBean.ItemListBean> items) {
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
        // convertView is overwritten with a new inflation, so rows are never reused, and every row
        // reports id 0.
        convertView=inflater.inflate(R.layout.item_new_recharge_pay_money_detail,null);

        TextView textName=(TextView)convertView.findViewById(R.id.text_money_type_name);
        TextView textMoney=(TextView)convertView.findViewById(R.id.text_type_money);

        // Both texts come from the same entry at this position; a position outside the list throws
        // from List.get.
        textName.setText(items.get(position).getName());
        textMoney.setText(items.get(position).getMoney());
        return convertView;
    }
}
