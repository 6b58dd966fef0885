/*
 * Supplies rows to an AdapterView from a list of server group items. Each row shows the group name
 * and number and a picture that Glide loads from the item's file URL. Tapping the copy area passes
 * the number to CommonUtils.copyText. getView inflates a row once, keeps its ViewHolder in the
 * view tag, and on recycled views reads the holder back so the view lookups are skipped.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.ServerGroupListBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class ServerGroupAdapter extends BaseAdapter {
    private List<ServerGroupListBean.DataBean> dataList;
    private Context context;
    private LayoutInflater inflater;

    public ServerGroupAdapter(Context context, List<ServerGroupListBean.DataBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, so the caller's later changes to it show after the widget
        // refreshes.
        this.dataList = list;
    }

    @Override
    public int getCount() {
        // A null list makes this throw, so the constructor must receive a non-null list.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ServerGroupListBean.DataBean dataBean = dataList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_server_group, null);
            viewHolder = new ViewHolder(convertView);
            // Without the tag, the else branch below could not recover the holder of a recycled
            // row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvGroup.setText(dataBean.getName());
        viewHolder.tvNum.setText(dataBean.getNumber());
        // Glide ties the request to ivPic, so when a row is reused this load replaces the one made
        // for its previous item.
        Glide.with(context).load(dataBean.getFileUrl()).into(viewHolder.ivPic);
        // The listener is replaced on each call so that a recycled row copies the number of the
        // item it now shows, not the one it first held.
        viewHolder.llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyText(context,dataBean.getNumber());
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views; ButterKnife.bind fills each annotated field by its id, so every id
     * must exist in adapter_server_group.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_group)
        TextView tvGroup;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_copy)
        LinearLayout llCopy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
