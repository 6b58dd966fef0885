/*
 * Shows complaint options as text with a selection icon and makes them behave as a single choice.
 * Tapping an unselected option selects it and clears every other option, while tapping the
 * selected one clears it. The selection lives in each TextFlagBean's flag, and every tap refreshes
 * the whole list so the icons follow the flags.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.bean.TextFlagBean;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends BaseListAdapter {

	//全局的一个数据源List<TextFlagBean> complaints，用来记录选项的状态。
    private List<TextFlagBean> complaints = new ArrayList<>();

    public ComplaintAdapter(RentalApplication application, Context context, List<? extends Object> items) {
        super(application, context, items);
        // The items list is cast and kept here, so flag changes are made on the caller's own bean
        // objects. Every item must be a TextFlagBean.
        this.complaints =(List<TextFlagBean>) items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ComplaintHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_complaints, null);
            holder = new ComplaintHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ComplaintHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    private class ComplaintHolder {

        TextView contentText;
        ImageView checkIcon;

        public ComplaintHolder(View view) {
            contentText = (TextView) view.findViewById(R.id.complaints_content);
            checkIcon = (ImageView) view.findViewById(R.id.img_select);
        }

        public void bind(final int position) {
            TextFlagBean text = (TextFlagBean)getItem(position);
            contentText.setText(text.getText());
            // The icon is set from the flag on each bind, so a recycled row shows the state of its
            // current item.
            if(!text.getFlag())
                checkIcon.setBackgroundResource(R.mipmap.no_choose);
            else
                checkIcon.setBackgroundResource(R.mipmap.choose);
             checkIcon.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                 	 if(!complaints.get(position).getFlag()){
						 complaints.get(position).setFlag(true);
						 // Clearing every other index leaves exactly one option selected after
						 // this tap.
						 for(int i=0;i<getCount();i++){
							 if(i!=position){
								 complaints.get(i).setFlag(false);
							 }
						 }
                 	 }else{
						 complaints.get(position).setFlag(false);
					 }
                 	notifyDataSetChanged();
                 }
             });
        }
    }
}
