/*
 * Binds each CarType into item_car_type_view, showing the brand name joined directly to the type
 * name with no separator, so brand X and type Y read XY.
 */
package com.dalribex.ycx.adapter;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseRecyclerAdapter;
import com.dalribex.ycx.base.BaseViewHolder;
import com.dalribex.ycx.bean.CarType;

import java.util.List;

public class CarTypeAdapter2 extends BaseRecyclerAdapter<CarType> {

    public CarTypeAdapter2(List<CarType> data) {
        super(data, R.layout.item_car_type_view);
    }

    @Override
    public void bindItem(int position, CarType item, BaseViewHolder holder) {
        holder.setText(R.id.tv_content, item.getBrandName()+item.getTypeName());
    }
}
