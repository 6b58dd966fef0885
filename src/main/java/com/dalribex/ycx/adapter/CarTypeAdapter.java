/*
 * Shows at most three vehicle types, each as a label with an icon above it, and draws the selected
 * one in the master colour with its selected icon. Tapping a row makes it the selection, redraws
 * the list and passes the position to the subclass's onTypeSelected.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.CallMessage;

import java.util.List;

/**
 * 选择车辆类型
 */

public abstract class CarTypeAdapter extends BaseAdapter {

    private Context context;
    private List<CallMessage.TypeNameBean> typeList;
    //默认选择的位置
    private int selectedPosition;
    /**
     * Both icon arrays are indexed by row position, so row i gets the i-th icon whatever type it
     * holds. With maxCount at 3, only the first three entries are reached.
     */
    private final int[] normalIcons = {
            R.mipmap.ic_easy, R.mipmap.ic_cozy, R.mipmap.ic_mpv,
            R.mipmap.ic_luxury, R.mipmap.ic_sports, R.mipmap.ic_suv
    };
    private final int[] selectedIcons = {
            R.mipmap.ic_easy_sel, R.mipmap.ic_cozy_sel, R.mipmap.ic_mpv_sel,
            R.mipmap.ic_luxury_sel, R.mipmap.ic_sports_sel, R.mipmap.ic_suv_sel
    };
    //最大显示项数
    private int maxCount = 3;

    public CarTypeAdapter(Context context, List<CallMessage.TypeNameBean> typeList, int selectedPositon) {
        this.context = context;
        this.typeList = typeList;
        this.selectedPosition = selectedPositon;
    }

    @Override
    public int getCount() {
        // e.g. five types give 3 rows, and two types give 2.
        return typeList.size() > maxCount ? maxCount : typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_car_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tv_adapter_cartype.setText(typeList.get(position).getBrandName());
        if (selectedPosition == position) {
            Drawable d = context.getResources().getDrawable(selectedIcons[position]);
            // setCompoundDrawables uses the bounds already on the drawable, so it is sized to its
            // minimum width and height first.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            holder.tv_adapter_cartype.setTextColor(context.getResources().getColor(R.color.master_color));
            // Passed as the top drawable, so the icon sits above the text.
            holder.tv_adapter_cartype.setCompoundDrawables(null, d, null, null);
        } else {
            Drawable d = context.getResources().getDrawable(normalIcons[position]);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            holder.tv_adapter_cartype.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.tv_adapter_cartype.setCompoundDrawables(null, d, null, null);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the redraw, so the redraw highlights the tapped
                // row; the callback comes after.
                selectedPosition=position;
                notifyDataSetChanged();
                onTypeSelected(position);
            }
        });

        return convertView;
    }

    /**
     * Unlike a tap, this does not redraw; the caller must call notifyDataSetChanged to see the
     * change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Called with the tapped row's position after the list has been redrawn.
     */
    public abstract void onTypeSelected(int position);

    static class ViewHolder {
        @BindView(R.id.tv_adapter_cartype)
        TextView tv_adapter_cartype;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
