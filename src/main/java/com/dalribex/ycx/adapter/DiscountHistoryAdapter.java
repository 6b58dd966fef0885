/*
 * A ListView adapter over discount ride posts. Each row shows origin, destination, time, publish
 * time, discount text and two buttons. In mode 1, each post's status decides the robbing button's
 * label and background and whether the navigation button appears. Every other mode shows the
 * post's status text on a grey button. Tapping the robbing button posts the row's bean on the
 * EventBus under "event_bus_robbing". Tapping navigation opens RoutePoiActivity with the post's
 * coordinates. Rows are recycled, and each row's ViewHolder is stored in its view tag.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.RoutePoiActivity;
import com.dalribex.ycx.net.result.DiscountHistoryBean;
import com.dalribex.ycx.net.result.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DiscountHistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int mode;
    private Context context;
    /**
     * Must be non-null, because getCount and getItem call it without a check.
     */
    private List<DiscountHistoryBean.DataBean> discountList ;

    public DiscountHistoryAdapter(Context context, List<DiscountHistoryBean.DataBean> discountList, int mode) {
        this.context = context;
        this.discountList = discountList;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return discountList.size();
    }

    @Override
    public Object getItem(int position) {
        return discountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DiscountHistoryBean.DataBean bean = discountList.get(position);

        ViewHolder holder;
        // A new row is inflated and its holder saved in the tag. A recycled row gets its holder
        // back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_discount_car, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // Mode 1 follows the post status. Status 0 shows the blue robbing button without
            // navigation. Status 1 shows a cancel button plus navigation. Status 2 shows a grey
            // robbing button. Status 3 shows the status text on grey. Other statuses keep whatever
            // the recycled row last showed.
            switch (mode){
                case 1:
//                    普通用户
                    switch (bean.getStatus()){
                        case 0:
                            holder.mTextBtnRobbing.setVisibility(View.VISIBLE);
                            holder.mTextBtnRobbing.setText(R.string.robbing);

                            holder.mTextBtnRobbing.setBackgroundResource(R.mipmap.but_robbing_blue);
                            holder.mlayoutBtnNavigation.setVisibility(View.GONE);
                            break;
                        case 1:
                            holder.mTextBtnRobbing.setVisibility(View.VISIBLE);
                            holder.mlayoutBtnNavigation.setVisibility(View.VISIBLE);
                            holder.mTextBtnRobbing.setText(R.string.cancel);
                            holder.mTextBtnRobbing.setBackgroundResource(R.mipmap.but_robbing_blue);
                            break;
                        case 2:
                            holder.mlayoutBtnNavigation.setVisibility(View.GONE);
                            holder.mTextBtnRobbing.setVisibility(View.VISIBLE);
                            holder.mTextBtnRobbing.setText(R.string.robbing);
                            holder.mTextBtnRobbing.setBackgroundResource(R.mipmap.but_robbing_gray);
                            break;
                        case 3:
                            holder.mlayoutBtnNavigation.setVisibility(View.GONE);
                            holder.mTextBtnRobbing.setVisibility(View.VISIBLE);
                            holder.mTextBtnRobbing.setText(bean.getStatusStr());
                            holder.mTextBtnRobbing.setBackgroundResource(R.mipmap.but_robbing_gray);
                            break;
                        default:break;
                    }

                    break;
                // Any mode other than 1 shows the status text on a grey button and hides
                // navigation.
                default:
//               游客
                    holder.mTextBtnRobbing.setVisibility(View.VISIBLE);
                    holder.mlayoutBtnNavigation.setVisibility(View.GONE);
                    holder.mTextBtnRobbing.setText(bean.getStatusStr());
                    holder.mTextBtnRobbing.setBackgroundResource(R.mipmap.but_robbing_gray);
                    break;
            }


        holder.mTextPlaceStart.setText(bean.getOriginName());
        holder.mTextPlaceEnd.setText(bean.getDestinationName());
        holder.mTextTime.setText(bean.getTime());
        holder.mTextPublish.setText(bean.getCreateTime());
        holder.mTextDiscount.setText(bean.getDiscountStr());

        // A new listener replaces the old one on every getView, so a recycled button acts for its
        // current position.
        holder.mTextBtnRobbing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read from the list at click time using the captured position, rather
                // than the bean captured at bind time.
                EventBus.getDefault().post(new MessageEvent("event_bus_robbing", discountList.get(position)));

            }
        });
        holder.mlayoutBtnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the post's latitude and longitude as strings, with routeType 2.
                Intent intent = new Intent(context, RoutePoiActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("endLat", bean.getLat());
                bundle1.putString("endLng", bean.getLng());
                bundle1.putInt("routeType", 2);
                intent.putExtras(bundle1);
                context.startActivity(intent, bundle1);
            }
        });
        // setOnClickListener makes a view clickable again. This check must therefore come after
        // it, so statuses 2 and 3 stay unclickable. Recycled rows with other statuses regain
        // clickability from that call.
        if (bean.getStatus() == 2 || bean.getStatus() == 3) {
            holder.mTextBtnRobbing.setClickable(false);
        }
        return convertView;
    }

    /**
     * Static, because it only holds view references. ButterKnife fills them in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.text_place_start)
        TextView mTextPlaceStart;
        @BindView(R.id.text_place_end)
        TextView mTextPlaceEnd;
        @BindView(R.id.text_time)
        TextView mTextTime;
        @BindView(R.id.text_discount)
        TextView mTextDiscount;
        @BindView(R.id.text_publish)
        TextView mTextPublish;
        @BindView(R.id.layout_btn_robbing)
        Button mTextBtnRobbing;
        @BindView(R.id.layout_btn_navigation)
        Button mlayoutBtnNavigation;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
