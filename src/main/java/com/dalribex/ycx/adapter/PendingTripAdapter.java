/*
 * Shows pending carpool trips, each row giving departure time, status and start and end addresses
 * from a CarpoolOrder. Row views are reused through a holder kept in the view tag. It shares the
 * item_hitch_pending_order layout with PendingRequestAdapter and differs only in taking the status
 * from getSearchStatusText.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.bean.CarpoolOrder;

import java.util.List;

public class PendingTripAdapter extends BaseListAdapter {
    public PendingTripAdapter(RentalApplication application, Context context, List<? extends Object> items) {
        super(application, context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PendingTripHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_hitch_pending_order, null);
            holder = new PendingTripHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PendingTripHolder) convertView.getTag();
        }
        // Every item must be a CarpoolOrder, since it is cast here on each bind.
        holder.bind((CarpoolOrder)items.get(position));
        return convertView;
    }


    private class PendingTripHolder {
        private TextView timeText;
        private TextView statusText;
        private TextView startText;
        private TextView endText;

        public PendingTripHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.set_out_time);
            statusText = (TextView) view.findViewById(R.id.tv_statu);
            startText = (TextView) view.findViewById(R.id.tv_start_location);
            endText = (TextView) view.findViewById(R.id.tv_end_location);
        }

        /**
         * All four fields are set on every bind, so nothing from a recycled row's earlier order
         * remains.
         */
        public void bind(CarpoolOrder item) {
            timeText.setText(item.getDepartTimeText());
            // The status comes from getSearchStatusText, where PendingRequestAdapter uses
            // getStatusText.
            statusText.setText(item.getSearchStatusText());
            startText.setText(item.getStartAddress());
            endText.setText(item.getEndAddress());
        }
    }
}
