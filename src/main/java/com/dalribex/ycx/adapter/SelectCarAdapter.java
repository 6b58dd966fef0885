/*
 * Fills a ListView from SelectCarBean.DataBean entries using one of two row layouts, chosen by a
 * viewType fixed at construction. A viewType of 1 uses item_select_car_type with a configuration
 * line; any other value uses item_select_car, which adds the plate number. getView reuses a
 * recycled row through the holder stored in its tag, or inflates and tags a new one. It then loads
 * the vehicle image with Glide and renders the rent money text as HTML.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.SelectCarBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class SelectCarAdapter extends BaseAdapter {
    private Context context;
    private List<SelectCarBean.DataBean> dataList;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime, so every row it builds uses the same layout and holder
     * class.
     */
    private int viewType;

    /**
     * The list is held by reference and must not be null, since getCount and getView read it
     * directly.
     */
    public SelectCarAdapter(Context context, List<SelectCarBean.DataBean> dataList, int viewType) {
        this.context = context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SelectCarBean.DataBean dataBean = dataList.get(i);
        if (viewType == 1) {
            //显示车类型，不显示车牌号码
            ViewHolderVehType viewHolderVeh;
            // A new row is inflated only when no recycled view is offered; its holder goes in the
            // tag so later calls skip the view lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.item_select_car_type, null);
                viewHolderVeh = new ViewHolderVehType(view);
                view.setTag(viewHolderVeh);
            } else {
                // The cast holds because viewType never changes, so every recycled view came from
                // this same branch.
                viewHolderVeh = (ViewHolderVehType) view.getTag();
            }
            // Glide loads the image asynchronously into the row's image view, tied to the
            // adapter's context.
            Glide.with(context).load(dataBean.getVehicleUrl()).into(viewHolderVeh.mImageCar);
            viewHolderVeh.mTextVehStructure.setText(dataBean.getVehicleConfigure());
            // The rent money string is parsed as HTML, so any markup in it shows as styled text
            // rather than raw tags.
            viewHolderVeh.mTextMoney.setText(Html.fromHtml(dataBean.getVehicleRentMoney()));
            viewHolderVeh.mTextCarType.setText(dataBean.getVehicleType());
        } else {
            //显示车牌号码
            ViewHolderVeh viewHolderVeh;
            if (view == null) {
                view = inflater.inflate(R.layout.item_select_car, null);
                viewHolderVeh = new ViewHolderVeh(view);
                view.setTag(viewHolderVeh);
            } else {
                // Safe for the same reason as the other branch: all rows were built with
                // ViewHolderVeh.
                viewHolderVeh = (ViewHolderVeh) view.getTag();
            }
            Glide.with(context).load(dataBean.getVehicleUrl()).into(viewHolderVeh.mImageCar);
            viewHolderVeh.mTextCarContent.setText(dataBean.getVehicleConfigure());
            viewHolderVeh.mTextMoney.setText(Html.fromHtml(dataBean.getVehicleRentMoney()));
            viewHolderVeh.mTextCarType.setText(dataBean.getVehicleType());
            viewHolderVeh.mTextCarNum.setText(dataBean.getVehicleNo());
            // Set visible on every bind, whatever the layout's starting state.
            viewHolderVeh.mTextCarNum.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Static holder for item_select_car rows; ButterKnife fills its fields in the constructor.
     */
    static class ViewHolderVeh {
        @BindView(R.id.image_car)
        ImageView mImageCar;
        @BindView(R.id.text_car_type)
        TextView mTextCarType;
        @BindView(R.id.text_car_content)
        TextView mTextCarContent;
        @BindView(R.id.text_money)
        TextView mTextMoney;
        @BindView(R.id.text_car_num)
        TextView mTextCarNum;

        ViewHolderVeh(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static holder for item_select_car_type rows, which carry no plate-number view.
     */
    static class ViewHolderVehType {
        @BindView(R.id.image_car)
        ImageView mImageCar;
        @BindView(R.id.text_car_type)
        TextView mTextCarType;
        @BindView(R.id.text_veh_structure)
        TextView mTextVehStructure;
        @BindView(R.id.text_money)
        TextView mTextMoney;

        ViewHolderVehType(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
