/*
 * Feeds a list of recharge options into an adapter view. Each row shows the amount paid with a 元
 * suffix and an optional event title, on one of three backgrounds. The adapter keeps no selection
 * state: every getView call reads the click and check flags from the BalanceBean at that position,
 * so changing a bean and refreshing the list repaints its row.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.BalanceBean;

import java.util.List;

public class BalanceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show up on the next count or
     * getView. There is no null check, so the list must not be null.
     */
    private List<BalanceBean> balances;

    private LayoutInflater inflater;

    public BalanceAdapter(Context context, List<BalanceBean> balances) {
        this.context = context;
        this.balances = balances;

        // Built once here and reused by every getView call.
        inflater = LayoutInflater.from(context);    //把布局文件转换为view对象
    }

    @Override
    public int getCount() {
        // Unlike BaseListAdapter.getCount, this reads the list directly, so a null list throws
        // here.
        return balances.size();
    }

    @Override
    public Object getItem(int position) {
        return balances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BalanceBean balance = balances.get(position);
        // A new row is inflated on every call and convertView is ignored, so a row never carries
        // text or colours left over from another position. Inflating with a null parent means the
        // root's layout_* attributes are not applied against the list.
        View view = inflater.inflate(R.layout.item_balance_list, null);
        TextView balancePayMoney = (TextView) view.findViewById(R.id.act_balance_pay_money);
        LinearLayout balanceItemLayoutBg = (LinearLayout) view.findViewById(R.id.act_balance_item_layout_bg);
        TextView balancePayDiscount = (TextView) view.findViewById(R.id.act_balance_pay_discount);
        // The real-pay value is joined as-is, e.g. 50 shows as "50元".
        balancePayMoney.setText(balance.getEventRealpay() + "元");
        // A null or empty title hides the discount line with GONE, so it takes no space in the
        // row.
        if (!TextUtils.isEmpty(balance.getEventTitle())) {
            balancePayDiscount.setText(balance.getEventTitle());
            balancePayDiscount.setVisibility(View.VISIBLE);
        } else {
            balancePayDiscount.setVisibility(View.GONE);
        }

        // There are three looks. Clickable and checked shows a blue background with white text,
        // clickable and unchecked shows an outline with master_color text, and not clickable shows
        // grey with white text. isCheck is consulted only when getIsClick is 1.
        if (1 == balance.getIsClick()) {//可点击
            if (balance.isCheck()) {//被选中
                balanceItemLayoutBg.setBackgroundResource(R.mipmap.recharge_tu_pick_blue);
                balancePayMoney.setTextColor(context.getResources().getColor(R.color.white));
                balancePayDiscount.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                balanceItemLayoutBg.setBackgroundResource(R.mipmap.recharge_tu_kuang);
                balancePayMoney.setTextColor(context.getResources().getColor(R.color.master_color));
                balancePayDiscount.setTextColor(context.getResources().getColor(R.color.master_color));
            }
        } else {
            balanceItemLayoutBg.setBackgroundResource(R.mipmap.recharge_tu_gray);
            balancePayMoney.setTextColor(context.getResources().getColor(R.color.white));
            balancePayDiscount.setTextColor(context.getResources().getColor(R.color.white));
        }

        return view;
    }
}
