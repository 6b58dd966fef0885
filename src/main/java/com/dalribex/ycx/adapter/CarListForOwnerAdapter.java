/*
 * Shows CarListData entries in a RecyclerView, one item_car_own_list row each, and leaves row
 * clicks to a subclass through onItemClick. setData stores the list and a mode string, then
 * redraws every row. onCreateViewHolder and onBindViewHolder delegate to newViewHolder and
 * bindViewHolder, which fill a row from its bean. Mode "0" shows plate, branch, the detail block
 * and remaining range with an hourly or per-minute unit; any other mode hides those and shows the
 * shop name with a day, month, quarter, half-year or year unit.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.CarListData;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class CarListForOwnerAdapter
        extends RecyclerView.Adapter  {

    //选择类型，默认时钟，0：时钟，1：天，2：月，3：季度，4：半年，5：年
    private String mode ="0";

    /**
     * Null until setData runs; getItemCount counts null as zero rows, so nothing is bound before
     * data arrives.
     */
    private List<CarListData.DataBean> dataList;


    /*
     * 创建ViewHolder
     * */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // newViewHolder does not use the view type.
        return newViewHolder(viewGroup, viewType);
    }
    /*
     * 绑定数据
     * */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds as long as newViewHolder returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) viewHolder, position);
    }
    /*
     * 数量
     * */
    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return dataList != null && dataList.size() > 0 ?
                dataList.size() : 0;
    }

    /*
     * holder点击事件监听
     * @position：角标
     * */
    public abstract void onItemClick(int position);

    /*
     * Holder创建的工具
     * 1.加载布局返回自定义Holder对象
     * */
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the row's root are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_car_own_list, null);
        return new ViewHolder(view, parent.getContext());

    }

    /*
     * 1.将数据在这里统一绑定到holder
     * 2.记录对象的下标，供holder点击时使用
     * @Holder:被创建出的holder对象
     * @positon:角标
     * */
    public void bindViewHolder(ViewHolder holder, int position) {
        // position lies in 0 to getItemCount()-1 for the list from the last setData.
        CarListData.DataBean bean = dataList.get(position);

        // The click listener reads this field, so a tap reports the position this holder was last
        // bound to.
        holder.position =position;
        holder.sdvCarlistPictrue.setImageURI(bean.getCarPhotoUrl());
        // A price of 120 shows as "¥ 120".
        holder.tvCarlistPrice.setText("¥ " + bean.getPrice());
        // Name and series are joined with no space and the type follows one space: name "A",
        // series "B", type "C" give "AB C".
        holder.tvCarlistType.setText(bean.getCarName() +
                bean.getVehSeriesName() + " " + bean.getVehType());
        holder.tvCarlistCompany.setText(bean.getCompanyName());
        //距离显示
        if (bean.getDistance() != null) {
            // Visibility is set in both branches because rows are recycled: a row hidden for an
            // unknown distance must be shown again. A distance of 350 shows as "350米".
            holder.tvCarlistDistance.setVisibility(View.VISIBLE);
            holder.tvCarlistDistance.setText(bean.getDistance() + "米");
        } else {
            holder.tvCarlistDistance.setVisibility(View.GONE);
            holder.tvCarlistDistance.setText("未知");
        }

        // The literal comes first, so a null mode takes the else branch instead of throwing here.
        if ("0".equals(mode)) {
            //车牌号显示
            holder.tvCarlistPlatenumber.setText(bean.getVehNo());
            holder.tvCarlistPlatenumber.setVisibility(View.VISIBLE);
            //车辆所处分公司
            holder.tvCarlistLocation.setText(bean.getBranchName());

            //时钟or分钟模式
            int templateType = bean.getTemplateType();
            // e.g. templateType 0 gives " /时", while 1 or 2 give " /分钟".
            if (templateType == 0) {   //templateType:0是时钟模式，其他是分钟模式
                holder.tvCell.setText(" /时");
            } else { //分钟模式
                holder.tvCell.setText(" /分钟");
            }
            holder.mLlCarDetail.setVisibility(View.VISIBLE);

            // 剩余续航
            String electric = TextUtils.isEmpty(bean.getElectric()) ? "未知" : bean.getElectric();
            holder.tvLeftKm.setText("剩余续航：" + electric);
            holder.tvLeftKm.setVisibility(View.VISIBLE);
        } else {
            holder.mLlCarDetail.setVisibility(View.GONE);
            holder.tvLeftKm.setVisibility(View.GONE);
            // The plate number is hidden here and made visible again in mode "0".
            holder.tvCarlistPlatenumber.setVisibility(View.GONE);
            holder.tvCarlistLocation.setText(bean.getShopName());
            // Switching on a String throws NullPointerException when it is null, so mode must be
            // non-null here. A mode outside "1" to "5" leaves tvCell with whatever text the
            // recycled row last had.
            switch (mode) {
                case "1":
                    holder.tvCell.setText("/ 天");
                    break;
                case "2":
                    holder.tvCell.setText("/ 月");
                    break;
                case "3":
                    holder.tvCell.setText("/ 季");
                    break;
                case "4":
                    holder.tvCell.setText("/ 半年");
                    break;
                case "5":
                    holder.tvCell.setText("/ 年");
                    break;
            }

        }


    }

    /*
     * 外部调用方法
     * @dataList:数据列表
     * @mode:车辆的类型，判断显示，短租或者网点，显示时间或者天
     * */
    public void setData(List<CarListData.DataBean> dataList, String mode) {
        // The list is kept by reference, so later edits to it show only after another notify.
        this.dataList =dataList;
        this.mode = mode;
        // Redraws every row, which also applies the new mode to rows already on screen.
        notifyDataSetChanged();
    }

    /**
     * Non-static so its click listener can call the enclosing adapter's onItemClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private int position ;
        @BindView(R.id.sdv_carlist_pictrue)
        SimpleDraweeView sdvCarlistPictrue;
        @BindView(R.id.tv_carlist_type)
        TextView tvCarlistType;
        @BindView(R.id.tv_carlist_platenumber)
        TextView tvCarlistPlatenumber;
        @BindView(R.id.tv_carlist_company)
        TextView tvCarlistCompany;
        @BindView(R.id.tv_carlist_distance)
        TextView tvCarlistDistance;
        @BindView(R.id.tv_carlist_location)
        TextView tvCarlistLocation;
        @BindView(R.id.tv_carlist_price)
        TextView tvCarlistPrice;
        @BindView(R.id.tv_cell)
        TextView tvCell;
        @BindView(R.id.tv_left_km)
        TextView tvLeftKm;
        @BindView(R.id.ll_car_detail)
        LinearLayout  mLlCarDetail;


        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            position = getPosition();
            // Fills the @BindView fields; bindViewHolder depends on them being set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is read at click time, so it is the value bindViewHolder stored
                    // last, not the one from construction.
                    onItemClick(position);
                }
            });

        }
    }
}
