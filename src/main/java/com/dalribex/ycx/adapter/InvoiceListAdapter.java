/*
 * Feeds invoice records to an adapter view through BaseAdapter. The count and items come straight
 * from the list passed to the constructor. getView inflates a row for the position and binds a
 * ViewHolder, whose fields ButterKnife fills from that row. It then shows the money, the name and
 * a state string rendered from HTML.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.InvoiceListBean;

import java.util.List;

public class InvoiceListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference rather than copied, and it must not be null because getCount calls size on
     * it.
     */
    private List<InvoiceListBean.DataBean> list;
    private LayoutInflater inflater;

    public InvoiceListAdapter(Context context, List<InvoiceListBean.DataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceListBean.DataBean listBean = list.get(position);
        convertView = inflater.inflate(R.layout.item_invoice_list, null);
        ViewHolder holder = new ViewHolder(convertView);
        holder.mTextMoney.setText(listBean.getMoney());
        holder.mTextName.setText(listBean.getInvoiceName());
        // The state text goes through Html.fromHtml, so markup in the record shows as formatting
        // rather than as raw tags.
        holder.mTextState.setText(Html.fromHtml(listBean.getStateStr()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_money)
        TextView mTextMoney;
        @BindView(R.id.text_name)
        TextView mTextName;
        @BindView(R.id.text_state)
        TextView mTextState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
