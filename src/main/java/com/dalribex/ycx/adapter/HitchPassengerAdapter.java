/*
 * Shows hitch trip orders as passenger cards with avatar, name and gender icon, trip count,
 * departure date and time, seat count, addresses, distance and price. getView reuses row views
 * through a holder kept in the view tag and casts each item to HitchDriverOrder before binding.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.bean.HitchDriverOrder;
import com.dalribex.ycx.utils.TimeUtils;
import com.dalribex.ycx.view.RoundAngleImageView;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class HitchPassengerAdapter extends BaseListAdapter {

    public HitchPassengerAdapter(RentalApplication application, Context context, List<? extends Object> items) {
        super(application, context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TripHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_hitch_passenger_trip, null);
            holder = new TripHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TripHolder) convertView.getTag();
        }
        holder.bind((HitchDriverOrder)items.get(position));
        return convertView;
    }

    private class TripHolder {

        private RoundAngleImageView avatarView;
        private TextView nameText;
        private TextView countText;
        private TextView timeText;
        private TextView peopleText;
        private TextView startText;
        private TextView distanceText;
        private TextView endText;
        private TextView priceText;

        public TripHolder(View view) {
            avatarView = (RoundAngleImageView) view.findViewById(R.id.iv_headview);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            countText = (TextView) view.findViewById(R.id.tv_count);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            peopleText = (TextView) view.findViewById(R.id.tv_people_count);
            startText = (TextView) view.findViewById(R.id.tv_start_location);
            distanceText = (TextView) view.findViewById(R.id.tv_distance);
            endText = (TextView) view.findViewById(R.id.tv_end_location);
            priceText = (TextView) view.findViewById(R.id.icon_price);
        }

        public void bind(HitchDriverOrder item) {
            // Glide loads the avatar under the application context, so the request follows the
            // application lifecycle rather than a screen. A default icon shows until the image
            // arrives.
            Glide.with(RentalApplication.getInstance()).load(item.getAvatarUrl()).placeholder(R.mipmap.icon_default).into(avatarView);
            nameText.setText(item.getName());
            // A sex value of 1 shows the man icon; any other value shows the woman icon.
            Drawable sex = item.getSex() == 1 ? context.getResources().getDrawable(R.mipmap.icon_man) : context.getResources().getDrawable(R.mipmap.icon_woman);
            nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, sex, null);
            countText.setText(String.format(Locale.CHINA, "顺风车出行%d次", item.getTripCount()));
            try {
                // The date part is computed against the current time, so the same departure can
                // show different date text on different days.
                String date = TimeUtils.getTimeDDMMAfterToday(item.getDepartTime(), System.currentTimeMillis());
                timeText.setText(String.format(Locale.CHINA, "%s %s", date, TimeUtils.getTimeHM(item.getDepartTime())));
            } catch (ParseException e) {
                // On a parse failure the time text is left unchanged, so a recycled row keeps the
                // time of the row it showed before.
                e.printStackTrace();
            }
            startText.setText(item.getStartAddress());
            endText.setText(item.getEndAddress());
            peopleText.setText(String.format(Locale.CHINA, "%d人", item.getPeopleCount()));
            // Locale.CHINA fixes a dot as the decimal separator. Distance keeps three decimals, so
            // 2.5 shows as 2.500, and price keeps two, so 12 shows as 12.00.
            distanceText.setText(String.format(Locale.CHINA, "距我%.3f公里", item.getDistance()));
            priceText.setText(String.format(Locale.CHINA, "%.2f元", item.getPrice()));


        }
    }
}
